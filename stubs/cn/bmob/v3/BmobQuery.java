// Stand-in for Bmob's query: a small working replacement written for this project.
// Equality conditions only; the row class is read from the listener's type argument
// (new FindListener<user>() {...}), and the listener is called on the calling thread.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public void findObjects(FindListener<T> listener) {
        List<T> rows;
        try {
            rows = BmobStore.find(rowClass(listener), equalTo);
        } catch (BmobException e) {
            listener.done(null, e);
            return;
        }
        listener.done(rows, null);
    }

    @SuppressWarnings("unchecked")
    private Class<T> rowClass(FindListener<T> listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == FindListener.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<T>) argument;
                }
            }
        }
        throw new IllegalArgumentException("FindListener needs its row class as type argument");
    }
}
