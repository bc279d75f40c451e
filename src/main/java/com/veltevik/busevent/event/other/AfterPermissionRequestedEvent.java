/*
 * Bus event with code 3002 that carries the requester, request code, grant result and rationale
 * flag. The same four values are also passed as the BusEvent params in that order, so getParam(0)
 * through getParam(3) agree with the typed getters.
 */
package com.veltevik.busevent.event.other;

import com.veltevik.busevent.event.BusEvent;

/**
 * Carries the outcome of a permission request. Match requestCode against the code used when
 * asking.
 */
public class AfterPermissionRequestedEvent extends BusEvent {
    public enum Code {
        AFTER_PERMISSION_REQUESTED(3002);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Object source;
    private final int requestCode;
    private final boolean allowed;
    private final boolean rationale;

    public AfterPermissionRequestedEvent(Object source, int requestCode, boolean allowed) {
        // Without a rationale argument, rationale defaults to true.
        this(source, requestCode, allowed, true);
    }

    public AfterPermissionRequestedEvent(Object source, int requestCode, boolean allowed, boolean rationale) {
        // The values are boxed into params here, and also kept in typed fields for the getters.
        super(Code.AFTER_PERMISSION_REQUESTED.getCode(), source, requestCode, allowed, rationale);
        this.source = source;
        this.requestCode = requestCode;
        this.allowed = allowed;
        this.rationale = rationale;
    }

    public Object getSource() {
        return source;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isRationale() {
        return rationale;
    }
}
