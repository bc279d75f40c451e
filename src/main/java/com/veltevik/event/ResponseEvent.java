/*
 * Carries a response code and parameters, optionally with the object that produced the response.
 */
package com.veltevik.event;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class ResponseEvent {
    /**
     * Held weakly so this event does not keep the source alive.
     */
    WeakReference<?> source;
    final int code;
    final Object[] params;

    public ResponseEvent(int code, Object... params) {
        this.code = code;
        this.params = params;
    }

    public ResponseEvent(Object source, int code, Object... params) {
        this.source = new WeakReference<>(source);
        this.code = code;
        this.params = params;
    }

    public Object[] getParams() {
        return params;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null either when no source was given or when the source has already been garbage
     * collected.
     */
    public Object getSource() {
        return source == null ? null : source.get();
    }

    @Override
    public String toString() {
        return "ResponseEvent{" + "source : " + source + ", code : " + code + ", params : " + Arrays.toString(params) + '}';
    }
}
