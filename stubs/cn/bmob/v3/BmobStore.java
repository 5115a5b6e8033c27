// Part of the Bmob stand-in (a small working replacement written for this project): the "cloud"
// kept on the device. One SQLite file (bmob.db in the app's databases folder) with one table of
// rows: objectId, the row class's simple name as table name, created/updated times, and the
// fields as JSON. Values always go in as query parameters. The table "user" keeps openid unique,
// as the service's table did: a second row with a stored openid is refused with error 401; a new
// user row without an id gets the next number, as the service gave it.
package cn.bmob.v3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.bmob.v3.exception.BmobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class BmobStore {

    /** table name -> the field whose value no two rows may share */
    private static final Map<String, String> UNIQUE = Collections.singletonMap("user", "openid");
    /** table name -> the number field the service gives a new row (1, 2, 3...; the user's id) */
    private static final Map<String, String> NUMBERED = Collections.singletonMap("user", "id");

    static volatile Context initialized;
    private static Context openedFor;
    private static SQLiteDatabase db;

    private BmobStore() {
    }

    /**
     * The running application (the one the device store belongs to); the context handed to
     * Bmob.initialize when no application can be asked for.
     */
    public static Context context() {
        Context context = null;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // not inside an Android process
        }
        if (context == null) {
            context = initialized;
        }
        if (context == null) {
            throw new IllegalStateException("Bmob.initialize(Context, String) was not called");
        }
        return context;
    }

    private static SQLiteDatabase db() {
        Context context = context();
        // Bmob's SDK keeps rows on Bmob's servers; this instead opens a SQLite file of whichever
        // Context context() returns, and reopens it when that Context differs from the last one.
        if (db == null || openedFor != context) {
            db = context.openOrCreateDatabase("bmob.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS rows (objectId TEXT PRIMARY KEY, tableName TEXT NOT NULL,"
                    + " createdAt TEXT, updatedAt TEXT, data TEXT NOT NULL)");
            openedFor = context;
        }
        return db;
    }

    static synchronized String save(BmobObject object) throws BmobException {
        String table = object.getClass().getSimpleName();
        JSONObject data = toJson(object);
        String uniqueKey = UNIQUE.get(table);
        if (uniqueKey != null && data.has(uniqueKey)) {
            Object value = data.opt(uniqueKey);
            Cursor cursor = db().rawQuery("SELECT data FROM rows WHERE tableName = ?", new String[]{table});
            try {
                while (cursor.moveToNext()) {
                    if (same(parse(cursor.getString(0)).opt(uniqueKey), value)) {
                        throw new BmobException(401, "unique index cannot has duplicate value: " + value);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        String numbered = NUMBERED.get(table);
        if (numbered != null && !data.has(numbered)) {
            long n = DatabaseUtils.queryNumEntries(db(), "rows", "tableName = ?", new String[]{table}) + 1;
            try {
                data.put(numbered, n);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        String now = now();
        ContentValues row = new ContentValues();
        row.put("objectId", objectId);
        row.put("tableName", table);
        row.put("createdAt", now);
        row.put("updatedAt", now);
        row.put("data", data.toString());
        db().insertOrThrow("rows", null, row);
        object.objectId = objectId;
        object.createdAt = now;
        object.updatedAt = now;
        return objectId;
    }

    static synchronized void update(BmobObject object, String objectId) throws BmobException {
        String table = object.getClass().getSimpleName();
        Cursor cursor = db().rawQuery("SELECT data FROM rows WHERE objectId = ? AND tableName = ?",
                new String[]{objectId, table});
        JSONObject data;
        try {
            if (!cursor.moveToFirst()) {
                throw new BmobException(101, "object not found for " + objectId + ".");
            }
            data = parse(cursor.getString(0));
        } finally {
            cursor.close();
        }
        JSONObject changes = toJson(object);
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                data.put(key, changes.get(key));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        String now = now();
        ContentValues row = new ContentValues();
        row.put("data", data.toString());
        row.put("updatedAt", now);
        db().update("rows", row, "objectId = ?", new String[]{objectId});
        object.objectId = objectId;
        object.updatedAt = now;
    }

    /**
     * A Bmob query has its conditions applied by the server; here every row of the table is read,
     * built through a no-argument constructor and filtered by matches.
     */
    static synchronized <T> List<T> find(Class<T> type, Map<String, Object> equalTo) throws BmobException {
        List<T> rows = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT objectId, createdAt, updatedAt, data FROM rows WHERE tableName = ?",
                new String[]{type.getSimpleName()});
        try {
            while (cursor.moveToNext()) {
                T row;
                try {
                    Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    row = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + type, e);
                }
                BmobObject object = (BmobObject) row;
                object.objectId = cursor.getString(0);
                object.createdAt = cursor.getString(1);
                object.updatedAt = cursor.getString(2);
                fromJson(parse(cursor.getString(3)), object);
                if (matches(object, equalTo)) {
                    rows.add(row);
                }
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean matches(BmobObject object, Map<String, Object> equalTo) {
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            Field field = field(object.getClass(), condition.getKey());
            if (field == null) {
                if (condition.getValue() != null) return false;
                continue;
            }
            if (!same(get(field, object), condition.getValue())) return false;
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null || a == JSONObject.NULL || b == JSONObject.NULL) {
            return (a == null || a == JSONObject.NULL) && (b == null || b == JSONObject.NULL);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    /** The field named key, searched from the row class up to and including BmobObject. */
    private static Field field(Class<?> type, String key) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** The row class's own fields (BmobObject's are kept in their own columns). */
    private static List<Field> dataFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != BmobObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static JSONObject toJson(BmobObject object) {
        JSONObject data = new JSONObject();
        for (Field field : dataFields(object.getClass())) {
            Object value = get(field, object);
            if (value == null) continue;
            try {
                data.put(field.getName(), value);
            } catch (JSONException e) {
                throw new IllegalArgumentException("cannot store " + field, e);
            }
        }
        return data;
    }

    private static void fromJson(JSONObject data, BmobObject object) {
        for (Field field : dataFields(object.getClass())) {
            String name = field.getName();
            if (!data.has(name) || data.isNull(name)) continue;
            Class<?> t = field.getType();
            try {
                Object value;
                if (t == String.class) value = data.getString(name);
                else if (t == int.class || t == Integer.class) value = data.getInt(name);
                else if (t == long.class || t == Long.class) value = data.getLong(name);
                else if (t == boolean.class || t == Boolean.class) value = data.getBoolean(name);
                else if (t == double.class || t == Double.class) value = data.getDouble(name);
                else continue;
                field.set(object, value);
            } catch (JSONException | IllegalAccessException e) {
                throw new IllegalStateException("cannot read " + field, e);
            }
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException("bad row: " + text, e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
