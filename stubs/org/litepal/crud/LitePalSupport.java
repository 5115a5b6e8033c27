// Stand-in for LitePal's model base class: a small working replacement written for this project.
// A model class extends it; its fields become the columns of its table (see LitePalStore), and a
// field named id (int or long) receives the row's id.
package org.litepal.crud;

import org.litepal.LitePalStore;

import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {

    private long baseObjId;
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    /** Inserts the row (or rewrites it when this object was saved before); false when it fails. */
    public boolean save() {
        try {
            baseObjId = LitePalStore.current().save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the fields that hold a value other than their default (0, false, null), and the
     * fields named in setToDefault as their default, into every row the conditions match.
     */
    public int updateAll(String... conditions) {
        int rows = LitePalStore.current().updateAll(this, fieldsToSetToDefault, conditions);
        fieldsToSetToDefault.clear();
        return rows;
    }

    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }
}
