package com.pridalio.android.paycologin.util;

import android.app.Activity;

import com.pridalio.android.paycologin.log.Logger;

/** Logs the login of this app's install. */
public class AidUtils {
    public static void sendLogAid(Activity activity) {
        Logger.i("AidUtils", "login from " + activity.getPackageName());
    }
}
