package com.veltevik.analytics.analyst.crashlytics

import com.veltevik.tmoncommon.util.Log

/**
 * Breadcrumbs and non-fatal errors for crash reports. No crash-report service runs in this build,
 * so they go to the app's log under this tag.
 */
object TmonCrashlytics {
    private const val TAG = "TmonCrashlytics"

    @JvmStatic
    fun log(msg: String?) {
        android.util.Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) {
        android.util.Log.println(priority, tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        android.util.Log.w(TAG, throwable)
        if (Log.DEBUG) Log.e(TAG, throwable?.toString())
    }
}
