/*
 * Wraps AppsFlyer event tracking in a lazily created shared helper: getInstance builds one
 * instance on first use, and trackEvent forwards the event to the SDK, sending any exception to
 * TmonCrashlytics instead of throwing it.
 */
package com.veltevik.analytics.analyst.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics

class AppsFlyerHelper {

    fun trackEvent(context: Context, name: String, values: Map<String, Any>) {
        try {
            AppsFlyerLib.getInstance().trackEvent(context, name, values)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
    }

    companion object {
        /**
         * Volatile, so an instance written under the lock is seen by threads that read it outside
         * the lock in getInstance.
         */
        @Volatile
        var sInstance: AppsFlyerHelper? = null

        @JvmStatic
        fun getInstance(): AppsFlyerHelper? {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from each creating an instance.
            if (sInstance == null) {
                synchronized(AppsFlyerHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = AppsFlyerHelper()
                    }
                }
            }
            return sInstance
        }
    }
}
