/*
 * Carries an error id with any extra parameters; toString lists the parameters through
 * Arrays.toString, which prints null for a null array.
 */
package com.veltevik.event;

import java.util.Arrays;

public class ErrorEvent {
    final ErrorEventId id;
    final Object[] params;

    public ErrorEvent(ErrorEventId id, Object... params) {
        this.id = id;
        this.params = params;
    }

    public ErrorEventId getId() {
        return id;
    }

    public Object[] getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "ErrorEvent{id : " + id + ", params : " + Arrays.toString(params) + "}";
    }
}
