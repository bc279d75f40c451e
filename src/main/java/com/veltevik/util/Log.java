package com.veltevik.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * The app's logger: messages go to android.util.Log under a tag made from the calling class when
 * none is given. DEBUG is off in a release build; callers test it before logging.
 */
public final class Log {

    public static final boolean DEBUG = false;

    private static final String PREFIX = "TMON: ";

    private Log() {
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static String makeTag(Object owner) {
        Class<?> clz = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        return PREFIX + clz.getSimpleName();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : "Log";
        return PREFIX + name.substring(name.lastIndexOf('.') + 1);
    }

    private static String text(String message) {
        return message == null ? "null" : message;
    }

    public static void d(String message) { android.util.Log.d(callerTag(), text(message)); }
    public static void e(String message) { android.util.Log.e(callerTag(), text(message)); }
    public static void i(String message) { android.util.Log.i(callerTag(), text(message)); }
    public static void w(String message) { android.util.Log.w(callerTag(), text(message)); }
    public static void v(String message) { android.util.Log.v(callerTag(), text(message)); }

    public static void e(Throwable throwable) { android.util.Log.e(callerTag(), String.valueOf(throwable), throwable); }

    public static void d(String tag, String message) { android.util.Log.d(tag, text(message)); }
    public static void e(String tag, String message) { android.util.Log.e(tag, text(message)); }
    public static void i(String tag, String message) { android.util.Log.i(tag, text(message)); }
    public static void w(String tag, String message) { android.util.Log.w(tag, text(message)); }
    public static void v(String tag, String message) { android.util.Log.v(tag, text(message)); }

    public static void d(String tag, String message, Throwable throwable) { android.util.Log.d(tag, text(message), throwable); }
    public static void e(String tag, String message, Throwable throwable) { android.util.Log.e(tag, text(message), throwable); }
    public static void w(String tag, String message, Throwable throwable) { android.util.Log.w(tag, text(message), throwable); }

    /** Logs the message with the stack that led to it. */
    public static void dWithStackTrace(String message) {
        android.util.Log.d(callerTag(), text(message), new Throwable("stack trace"));
    }

    /** Logs a JSON text under the tag, indented when it is an object or an array. */
    public static void printJson(String tag, String json) {
        String text = json;
        try {
            String trimmed = json == null ? "" : json.trim();
            text = trimmed.startsWith("[") ? new org.json.JSONArray(trimmed).toString(2) : new org.json.JSONObject(trimmed).toString(2);
        } catch (org.json.JSONException e) {
            // not JSON: logged as it is
        }
        android.util.Log.d(tag, text(text));
    }

    /** Logs a separator line; level 2..7 as android.util.Log's priorities. */
    public static void line(int level, String tag) {
        android.util.Log.println(level, tag, "--------------------------------------------------");
    }

    /** Logs an intent (action, data and extras), a bundle's entries, or any other object's text. */
    public static void print(String tag, Object data) {
        if (data instanceof Intent) {
            Intent intent = (Intent) data;
            android.util.Log.d(tag, "action: " + intent.getAction() + ", data: " + intent.getData());
            print(tag, intent.getExtras());
        } else if (data instanceof Bundle) {
            Bundle bundle = (Bundle) data;
            for (String key : bundle.keySet()) {
                android.util.Log.d(tag, key + " = " + bundle.get(key));
            }
        } else {
            android.util.Log.d(tag, String.valueOf(data));
        }
    }
}
