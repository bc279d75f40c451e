/*
 * Carries a show state, such as SHOW_NONE or SHOW_PERIODIC_INSPECTION, and any extra parameters in
 * one event object.
 */
package com.veltevik.event;

public class AppFinishEvent {
    public static int SHOW_NONE = 0;
    public static int SHOW_PERIODIC_INSPECTION = 1;

    int showState;
    final Object[] params;

    /**
     * With no extra arguments, params is an empty array, not null.
     */
    public AppFinishEvent(int state, Object... params) {
        this.showState = state;
        this.params = params;
    }

    public int getShowState() {
        return showState;
    }

    public Object[] getParams() {
        return params;
    }

    public String toString() {
        return AppFinishEvent.class.getSimpleName() + "{showState : " + showState + ", params : " + java.util.Arrays.toString(params) + "}";
    }
}
