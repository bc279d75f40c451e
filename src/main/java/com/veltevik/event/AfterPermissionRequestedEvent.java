/*
 * Carries the outcome of a permission request: the object that asked, its request code, whether
 * the permission was granted, and a rationale flag. toString joins these into one text.
 */
package com.veltevik.event;

public class AfterPermissionRequestedEvent {
    Object source;
    int requestCode;
    boolean allowed;
    boolean rationale;

    /**
     * Sets rationale to true when the caller does not pass it.
     */
    public AfterPermissionRequestedEvent(Object source, int requestCode, boolean allowed) {
        this(source, requestCode, allowed, true);
    }

    public AfterPermissionRequestedEvent(Object source, int requestCode, boolean allowed, boolean rationale) {
        this.source = source;
        this.requestCode = requestCode;
        this.allowed = allowed;
        this.rationale = rationale;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setIsAllowed(boolean isAllowed) {
        this.allowed = isAllowed;
    }

    /**
     * The rationale flag has no setter and is fixed at construction, unlike the other three
     * fields.
     */
    public boolean isRationale() {
        return rationale;
    }

    @Override
    public String toString() {
        return "requestCode : " + requestCode + ",isAllowed : " + allowed + ",isRationale " + rationale + ", getSource " + source;
    }
}
