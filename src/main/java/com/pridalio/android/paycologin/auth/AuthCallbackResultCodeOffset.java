package com.pridalio.android.paycologin.auth;

/** Result codes that the PAYCO app and the login pages return; the old codes are the earlier SDK's. */
public enum AuthCallbackResultCodeOffset {
    LOGIN_FAIL, ONETIME_SUCCESS, ENV_MATCH_FAIL, AGREEMENT_SUCCESS, JOIN_PAYCOAPP_SUCCESS, JOIN_FAIL;

    private static final int OFFSET = 0xfad0;
    private static final int OLD_OFFSET = 8200;

    public int toResultCode() {
        return OFFSET + ordinal();
    }

    public int getOldResultCode() {
        return OLD_OFFSET + ordinal();
    }
}
