// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): reads typed values from the parsed parameters,
// and collects the device's information for the SDK.
package com.veltevik.paynow.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ParamUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equals(value);
    }

    public static String getString(Map info, String key) {
        Object value = info == null ? null : info.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** A number or numeric text; 0 when the key is missing or not a number. */
    public static int getInt(Map info, String key) {
        Object value = info == null ? null : info.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(getString(info, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** true, "true" or "Y". */
    public static boolean getBoolean(Map info, String key) {
        Object value = info == null ? null : info.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = getString(info, key);
        return "true".equalsIgnoreCase(text) || "Y".equalsIgnoreCase(text);
    }

    public static Map<String, String> createInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("packageName", context.getPackageName());
        try {
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("appVersion", "");
        }
        return info;
    }
}
