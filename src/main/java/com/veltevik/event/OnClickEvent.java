/*
 * Carries a click event id and its arguments. Both can be replaced after construction, and the
 * arguments array is stored as given rather than copied.
 */
package com.veltevik.event;

import java.util.Arrays;

public class OnClickEvent {

    ClickEventId id;
    Object[] args;

    public OnClickEvent(ClickEventId id, Object... args) {
        this.id = id;
        this.args = args;
    }

    public ClickEventId getId() {
        return id;
    }

    public void setId(ClickEventId id) {
        this.id = id;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "OnClickEvent{" + "id=" + id + ", args=" + Arrays.toString(args) + '}';
    }
}
