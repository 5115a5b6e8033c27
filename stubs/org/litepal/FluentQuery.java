// Stand-in for LitePal's chained query: a small working replacement written for this project.
// Collects a where clause, limit and offset, then reads the rows through LitePalStore.
package org.litepal;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    int limit = -1;
    int offset = -1;

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.current().find(modelClass, conditions, limit, offset);
    }
}
