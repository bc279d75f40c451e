/*
 * Hands out increasing long ids from a counter starting at 0 and keeps each object until remove is
 * called with its id, so every put needs a matching remove.
 */
package com.veltevik.util;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides a shared map of objects keyed by generated ids, for passing objects between activities.
 */
public class SharedMap {

    private static SharedMap instance = null;
    private AtomicLong nextId;
    private HashMap<Long, Object> objects;

    private SharedMap() {
        nextId = new AtomicLong(0);
        objects = new HashMap<Long, Object>();
    }

    private static SharedMap getInstance() {
        if (instance == null) instance = new SharedMap();
        return instance;
    }

    public static long put(Object obj) {
        SharedMap m = getInstance();
        // getAndIncrement gives the first object id 0, the next 1; ids aren't reused after remove.
        long objectId = m.nextId.getAndIncrement();
        m.objects.put(objectId, obj);
        return objectId;
    }

    public static Object get(long objectId) {
        SharedMap m = getInstance();
        // Returns null for an id that was removed or never issued.
        return m.objects.get(objectId);
    }

    public static void remove(long objectId) {
        SharedMap m = getInstance();
        m.objects.remove(objectId);
    }

}
