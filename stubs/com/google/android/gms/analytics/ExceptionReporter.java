// Stand-in for Google Analytics' ExceptionReporter (play-services-analytics-impl, not served): sends an
// exception hit for an uncaught exception to the tracker, then hands the exception on.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler original;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.tracker = tracker;
        this.original = original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(String.valueOf(throwable)).setFatal(true).build());
        if (original != null) original.uncaughtException(thread, throwable);
    }
}
