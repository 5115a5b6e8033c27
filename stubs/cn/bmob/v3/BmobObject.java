// Stand-in for Bmob's row base class: a small working replacement written for this project.
// A subclass's fields (String, Integer/int, Long/long, Boolean/boolean, Double/double) are its
// columns; save and update run at once on the device store (BmobStore) and call back on the
// calling thread.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {

    String objectId;
    String createdAt;
    String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Adds this object as a new row; the listener gets the new objectId. */
    public void save(SaveListener<String> listener) {
        String id;
        try {
            id = BmobStore.save(this);
        } catch (BmobException e) {
            listener.done(null, e);
            return;
        }
        listener.done(id, null);
    }

    /** Writes this object's non-null fields into the stored row objectId. */
    public void update(String objectId, UpdateListener listener) {
        try {
            BmobStore.update(this, objectId);
        } catch (BmobException e) {
            listener.done(e);
            return;
        }
        listener.done(null);
    }
}
