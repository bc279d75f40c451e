// Stand-in for the SendBird SDK's logger: hands each line on to android.util.Log under the tag
// "SendBird" or the given Tag's name. A format is filled only when arguments are given.
package com.sendbird.android.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SendBird";

    private Logger() {}

    static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void d(String format, Object... args) { Log.d(TAG, format(format, args)); }
    public static void i(String format, Object... args) { Log.i(TAG, format(format, args)); }
    public static void w(String format, Object... args) { Log.w(TAG, format(format, args)); }
    public static void dt(Tag tag, String format, Object... args) { Log.d(tag.name(), format(format, args)); }
    public static void it(Tag tag, String format, Object... args) { Log.i(tag.name(), format(format, args)); }
    public static void d(Throwable t) { Log.d(TAG, Log.getStackTraceString(t)); }
    public static void w(Throwable t) { Log.w(TAG, t); }
    public static void e(Throwable t) { Log.e(TAG, Log.getStackTraceString(t)); }
}
