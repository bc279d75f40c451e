package com.pridalio.android.paycologin.auth;

/** Request codes of the screens that the SDK starts for a result; the old codes are the earlier SDK's. */
public enum AuthCallbackRequestCodeOffset {
    LOGIN, ONETIME, AGREEMENT, JOIN;

    private static final int OFFSET = 0xface0;
    private static final int OLD_OFFSET = 8100;

    public int toRequestCode() {
        return OFFSET + ordinal();
    }

    public int getOldRequestCode() {
        return OLD_OFFSET + ordinal();
    }
}
