package com.veltevik.analytics.analyst.crashlytics

import android.content.Context
import com.android.volley.VolleyError

/**
 * Reports of notable app events for crash analysis, written to the crash-report log.
 */
object FirebaseAnswers {
    /** A failed token check, with the HTTP status and the app version. */
    @JvmStatic
    fun tokenCheck(context: Context?, error: VolleyError?, appVersion: String?) {
        TmonCrashlytics.log("[tokenCheck] version $appVersion, status ${error?.networkResponse?.statusCode}, $error")
    }
}
