package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.Intent;

/** The app's package and whether another app answers an action. */
public class AppInfoUtils {
    private static String currentAppPackageName = "";

    public static boolean isExistIntentFilter(Context context, String action) {
        currentAppPackageName = context.getPackageName();
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }

    /** The package of the app that last started a login or join. */
    public static String getCurrentAppPackageName() {
        return currentAppPackageName;
    }
}
