/*
 * Static helpers that wrap each Crashlytics logging call in a Runnable and pass it to
 * submitFabricTask. The call then runs on the shared background executor once delayed tasks are
 * released, not on the caller's thread.
 */
package com.veltevik.util.delayedtask;

import com.crashlytics.android.Crashlytics;

public class TmonCrashlytics {
	public static void log(final String msg) {
		DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
			@Override public void run() {
				Crashlytics.log(msg);
			}
		});
	}

	public static void log(final int priority, final String tag, final String msg) {
		DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
			@Override public void run() {
				Crashlytics.log(priority, tag, msg);
			}
		});
	}

	public static void logException(final Throwable throwable) {
		DelayedTaskClient.getInstance().submitFabricTask(new Runnable() {
			@Override public void run() {
				Crashlytics.logException(throwable);
			}
		});
	}
}
