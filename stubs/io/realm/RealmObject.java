// Stand-in for Realm's RealmObject (see Realm.java): a stored object knows the in-memory table it
// sits in, so that it can delete itself; @PrimaryKey fields are read by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.List;

public abstract class RealmObject {

    transient List<Object> store;

    /**
     * Removes the row with no check for an open write transaction, unlike Realm, which throws
     * outside one.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        synchronized (store) {
            store.remove(this);
        }
        store = null;
    }

    /**
     * An object never stored gives false here, unlike Realm, where unmanaged objects are valid.
     */
    public final boolean isValid() {
        return store != null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new io.realm.exceptions.RealmException(e.toString(), e);
        }
    }

    static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return value(object, f.getName());
                }
            }
        }
        return null;
    }
}
