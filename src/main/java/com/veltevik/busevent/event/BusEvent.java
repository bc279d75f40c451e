package com.veltevik.busevent.event;

import java.util.Arrays;

/**
 * An event on BusEventProvider: a code that listeners subscribe to, and its parameters.
 */
public abstract class BusEvent {
    protected final int code;
    protected final Object[] params;

    public BusEvent(int code, Object... params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object[] getParams() {
        return params;
    }

    /** The params' value at index, or null when there is none. */
    public Object getParam(int index) {
        return params != null && index < params.length ? params[index] : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code : " + code + ", params : " + Arrays.toString(params) + "}";
    }
}
