// Stand-in for LitePal's static entry point: a small working replacement written for this project.
// Rows live in Android's SQLite (one table per model class, see LitePalStore); only the calls the
// app makes are here. Conditions are LitePal style: the first string is a where clause with ?, the
// others are its arguments; column names are the model's field names.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalStore.install(context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery limit(int value) {
        FluentQuery query = new FluentQuery();
        query.limit = value;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.current().find(modelClass, null, -1, -1);
    }

    public static int count(Class<?> modelClass) {
        return LitePalStore.current().count(modelClass);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePalStore.current().update(modelClass, values, id);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.current().delete(modelClass, id);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.current().deleteAll(modelClass, conditions);
    }
}
