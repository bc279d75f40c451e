// Stand-in for AppGuard's client API (the tamper guard that ships as a native library, which
// can't be had here): it keeps what the app reports to it (start, window focus, the user report)
// and guards nothing.
package com.milevo.perftest;

import android.app.Activity;

public class perftestAPI {
    private static boolean started;
    private static int focusChanges;
    private static String reportedUser;

    /** The guard starts. */
    public static synchronized void p() {
        started = true;
    }

    /** The app's window focus changed. */
    public static synchronized void c() {
        if (!started) throw new IllegalStateException("AppGuard is not started");
        focusChanges++;
    }

    /** The app resumed: its key, the user (hashed or the guest literal), app name and version. */
    public static synchronized void j(String appKey, String user, String appName, String version, Activity activity) {
        if (!started) throw new IllegalStateException("AppGuard is not started");
        reportedUser = user;
    }
}
