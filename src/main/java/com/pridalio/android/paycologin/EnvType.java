package com.pridalio.android.paycologin;

/** The PAYCO zone that the app logs in to. */
public enum EnvType {
    REAL, DEMO, ALPHA
}
