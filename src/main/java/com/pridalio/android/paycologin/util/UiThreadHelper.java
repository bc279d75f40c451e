package com.pridalio.android.paycologin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs on the main thread: now when already there, else posted. */
public class UiThreadHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
