/*
 * Throws NullPointerException with the given message when obj is null, else returns obj.
 */
package com.veltevik.util;

public class Objects {
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }
}
