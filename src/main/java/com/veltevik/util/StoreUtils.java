package com.veltevik.util;

import android.content.Context;

import com.veltevik.type.StoreType;

/**
 * The app store this install came from, by its installer's package, as a StoreType name
 * (googleplay when the installer is unknown).
 */
public class StoreUtils {

    public static String getStoreName(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        StoreType storeType = StoreType.GOOGLEPLAY;
        if ("com.skt.skaf.A000Z00040".equals(installer)) {
            storeType = StoreType.TSTORE;
        } else if ("com.nhn.android.appstore".equals(installer)) {
            storeType = StoreType.NAVER;
        } else if ("com.kt.olleh.storefront".equals(installer)) {
            storeType = StoreType.OLLEHMARKET;
        }
        return storeType.getStoreName();
    }
}
