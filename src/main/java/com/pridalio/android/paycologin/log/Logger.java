/*
 * Wraps android.util.Log at three levels; String.valueOf logs a null message as the text "null".
 */
package com.pridalio.android.paycologin.log;

import android.util.Log;

/** The SDK's log, under the tag it is given. */
public class Logger {
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
}
