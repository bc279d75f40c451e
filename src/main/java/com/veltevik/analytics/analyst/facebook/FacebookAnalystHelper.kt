package com.veltevik.analytics.analyst.facebook

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics

/**
 * Reports shopping events to Facebook's app events. SDK failures go to Crashlytics instead of
 * the caller.
 */
object FacebookAnalystHelper {

    /** An add to cart; the content id names the deals added. */
    @JvmStatic
    fun trackingAddToCart(context: Context, contentId: String?) {
        try {
            val params = Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId) }
            AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
    }
}
