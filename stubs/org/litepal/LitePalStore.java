// Part of the LitePal stand-in (a small working replacement written for this project): the store
// itself. One SQLite file (litepal.db in the app's databases folder), one table per model class,
// made on first use from the class's fields by reflection: int/long/boolean/float/double (and their
// boxed types) and String as columns, List<String>/List<Integer> as a JSON text column, plus
// "id INTEGER PRIMARY KEY AUTOINCREMENT". Values always go in as query parameters. All calls on a
// store are serialised (synchronized); the file runs without fsync and with an in-memory journal,
// which keeps the app's start-up bulk writes quick.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds each table from its model class on first use, not from a litepal.xml mapping, and has no
 * database version and no schema upgrade. It keeps List<String> and List<Integer> fields as JSON
 * text in the row, not in separate tables as LitePal does. The Model and Column reflection data is
 * cached for the whole process and shared by every store.
 */
public class LitePalStore {

    // The store of the running application. A thread keeps the store that was current when it was
    // created (InheritableThreadLocal), so work left running by an earlier application instance
    // (as under a test runner that starts a new application per test) never writes into the store
    // of the next one.
    private static volatile LitePalStore latest;
    private static final InheritableThreadLocal<LitePalStore> BOUND = new InheritableThreadLocal<>();

    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    public static void install(Context context) {
        LitePalStore store = new LitePalStore(context);
        latest = store;
        BOUND.set(store);
    }

    public static LitePalStore current() {
        LitePalStore store = BOUND.get();
        if (store == null) {
            store = latest;
        }
        if (store == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return store;
    }

    private final Context context;
    private SQLiteDatabase db;
    private final Set<Class<?>> ready = new HashSet<>();
    private final Map<Class<?>, SQLiteStatement> inserts = new HashMap<>();

    private LitePalStore(Context context) {
        this.context = context;
    }

    // ------------------------------------------------------------------ operations

    public synchronized long save(LitePalSupport object, long id) {
        Model model = table(object.getClass());
        if (id > 0) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(q(model.table)).append(" SET ");
            List<Object> args = new ArrayList<>();
            for (Column column : model.columns) {
                if (!args.isEmpty()) sql.append(", ");
                sql.append(q(column.name)).append(" = ?");
                args.add(column.toSql(column.get(object)));
            }
            if (!args.isEmpty()) {
                sql.append(" WHERE id = ?");
                args.add(id);
                execute(sql.toString(), args);
            }
            return id;
        }
        SQLiteStatement insert = inserts.get(model.type);
        if (insert == null) {
            insert = db().compileStatement(model.insertSql());
            inserts.put(model.type, insert);
        }
        insert.clearBindings();
        for (int i = 0; i < model.columns.size(); i++) {
            Column column = model.columns.get(i);
            DatabaseUtils.bindObjectToProgram(insert, i + 1, column.toSql(column.get(object)));
        }
        long rowId = insert.executeInsert();
        model.setId(object, rowId);
        return rowId;
    }

    public synchronized int updateAll(LitePalSupport object, Set<String> toDefault, String[] conditions) {
        Model model = table(object.getClass());
        Set<String> reset = new HashSet<>();
        for (String name : toDefault) reset.add(name.toLowerCase(Locale.ROOT));
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(model.table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Column column : model.columns) {
            Object value;
            if (reset.contains(column.name.toLowerCase(Locale.ROOT))) {
                value = column.defaultValue();
            } else {
                value = column.get(object);
                if (column.isDefault(value)) continue;
            }
            if (!args.isEmpty()) sql.append(", ");
            sql.append(q(column.name)).append(" = ?");
            args.add(column.toSql(value));
        }
        if (args.isEmpty()) return 0;
        where(sql, args, conditions);
        return execute(sql.toString(), args);
    }

    public synchronized int update(Class<?> type, ContentValues values, long id) {
        Model model = table(type);
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(model.table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            if (!args.isEmpty()) sql.append(", ");
            sql.append(q(key)).append(" = ?");
            args.add(values.get(key));
        }
        if (args.isEmpty()) return 0;
        sql.append(" WHERE id = ?");
        args.add(id);
        return execute(sql.toString(), args);
    }

    public synchronized int delete(Class<?> type, long id) {
        Model model = table(type);
        List<Object> args = new ArrayList<>();
        args.add(id);
        return execute("DELETE FROM " + q(model.table) + " WHERE id = ?", args);
    }

    public synchronized int deleteAll(Class<?> type, String[] conditions) {
        Model model = table(type);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(q(model.table));
        List<Object> args = new ArrayList<>();
        where(sql, args, conditions);
        return execute(sql.toString(), args);
    }

    public synchronized int count(Class<?> type) {
        Model model = table(type);
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + q(model.table), null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized <T> List<T> find(Class<T> type, String[] conditions, int limit, int offset) {
        Model model = table(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(model.table));
        List<Object> args = new ArrayList<>();
        where(sql, args, conditions);
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(limit >= 0 ? limit : -1);
            args.add(offset >= 0 ? offset : 0);
        }
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) selectionArgs[i] = String.valueOf(args.get(i));
        List<T> rows = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql.toString(), selectionArgs);
        try {
            int idIndex = cursor.getColumnIndex("id");
            int[] indexes = new int[model.columns.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = cursor.getColumnIndex(model.columns.get(i).name);
            }
            while (cursor.moveToNext()) {
                T row = type.cast(model.newInstance());
                model.setId(row, cursor.getLong(idIndex));
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) model.columns.get(i).read(cursor, indexes[i], row);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // ------------------------------------------------------------------ helpers

    private SQLiteDatabase db() {
        if (db == null) {
            // The file name is fixed here, whereas LitePal takes it from litepal.xml.
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            db.execSQL("PRAGMA synchronous = OFF");
            Cursor cursor = db.rawQuery("PRAGMA journal_mode = MEMORY", null);
            cursor.moveToFirst();
            cursor.close();
        }
        return db;
    }

    /** The model of the class, its table made on first use. */
    private Model table(Class<?> type) {
        Model model = model(type);
        if (!ready.contains(type)) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so a field added to a
            // model later gets no column. find then leaves that field at its constructor value,
            // and an insert or update that names it fails.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(model.table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Column column : model.columns) {
                sql.append(", ").append(q(column.name)).append(' ').append(column.sqlType);
            }
            db().execSQL(sql.append(')').toString());
            ready.add(type);
        }
        return model;
    }

    private int execute(String sql, List<Object> args) {
        SQLiteStatement statement = db().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void where(StringBuilder sql, List<Object> args, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) return;
        sql.append(" WHERE ").append(conditions[0]);
        for (int i = 1; i < conditions.length; i++) args.add(conditions[i]);
    }

    private static String q(String identifier) {
        return '"' + identifier + '"';
    }

    private static Model model(Class<?> type) {
        Model model = MODELS.get(type);
        if (model == null) {
            model = new Model(type);
            MODELS.put(type, model);
        }
        return model;
    }

    // ------------------------------------------------------------------ reflection, cached per class

    private static final int INT = 0, LONG = 1, BOOLEAN = 2, FLOAT = 3, DOUBLE = 4, STRING = 5,
            STRING_LIST = 6, INTEGER_LIST = 7;

    private static final class Model {
        final Class<?> type;
        final String table;
        final Constructor<?> constructor;
        final List<Column> columns = new ArrayList<>();
        Field idField;

        Model(Class<?> type) {
            this.type = type;
            this.table = type.getSimpleName();
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type + " needs a constructor without arguments", e);
            }
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                    Class<?> t = field.getType();
                    if (field.getName().equalsIgnoreCase("id") && idField == null
                            && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                        field.setAccessible(true);
                        idField = field;
                        continue;
                    }
                    int kind = kindOf(field);
                    if (kind < 0) continue;
                    field.setAccessible(true);
                    columns.add(new Column(field, kind));
                }
            }
        }

        String insertSql() {
            if (columns.isEmpty()) return "INSERT INTO " + q(table) + " DEFAULT VALUES";
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Column column : columns) {
                if (names.length() > 0) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append(q(column.name));
                marks.append('?');
            }
            return "INSERT INTO " + q(table) + " (" + names + ") VALUES (" + marks + ")";
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type, e);
            }
        }

        void setId(Object object, long id) {
            if (idField == null) return;
            Class<?> t = idField.getType();
            try {
                idField.set(object, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static int kindOf(Field field) {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) return INT;
            if (t == long.class || t == Long.class) return LONG;
            if (t == boolean.class || t == Boolean.class) return BOOLEAN;
            if (t == float.class || t == Float.class) return FLOAT;
            if (t == double.class || t == Double.class) return DOUBLE;
            if (t == String.class) return STRING;
            if (List.class.isAssignableFrom(t)) {
                Type generic = field.getGenericType();
                if (generic instanceof ParameterizedType) {
                    Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
                    if (element == String.class) return STRING_LIST;
                    if (element == Integer.class) return INTEGER_LIST;
                }
            }
            return -1;
        }
    }

    private static final class Column {
        final Field field;
        final String name;
        final int kind;
        final String sqlType;

        Column(Field field, int kind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
            this.sqlType = kind <= BOOLEAN ? "INTEGER" : kind <= DOUBLE ? "REAL" : "TEXT";
        }

        Object get(Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** True for the values updateAll leaves alone: null, and 0 / false in a primitive field. */
        boolean isDefault(Object value) {
            if (value == null) return true;
            if (!field.getType().isPrimitive()) return false;
            if (value instanceof Boolean) return !((Boolean) value);
            return ((Number) value).doubleValue() == 0;
        }

        Object defaultValue() {
            if (!field.getType().isPrimitive()) return null;
            return kind == BOOLEAN ? (Object) Boolean.FALSE : (Object) 0;
        }

        Object toSql(Object value) {
            if (value == null) return null;
            if (kind == BOOLEAN) return ((Boolean) value) ? 1 : 0;
            // A list such as [1, 2] is stored as the text [1,2], so a where clause can match it
            // only as text.
            if (kind == STRING_LIST || kind == INTEGER_LIST) return new JSONArray((List<?>) value).toString();
            return value;
        }

        void read(Cursor cursor, int index, Object row) {
            Object value;
            if (cursor.isNull(index)) {
                if (kind == STRING_LIST || kind == INTEGER_LIST) {
                    value = new ArrayList<>();
                } else if (field.getType().isPrimitive()) {
                    return;
                } else {
                    value = null;
                }
            } else {
                switch (kind) {
                    case INT: value = cursor.getInt(index); break;
                    case LONG: value = cursor.getLong(index); break;
                    case BOOLEAN: value = cursor.getInt(index) != 0; break;
                    case FLOAT: value = cursor.getFloat(index); break;
                    case DOUBLE: value = cursor.getDouble(index); break;
                    case STRING: value = cursor.getString(index); break;
                    default: value = readList(cursor.getString(index));
                }
            }
            try {
                field.set(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private List<Object> readList(String text) {
            List<Object> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    list.add(kind == INTEGER_LIST ? (Object) array.getInt(i) : (Object) array.getString(i));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("bad list in column " + name + ": " + text, e);
            }
            return list;
        }
    }
}
