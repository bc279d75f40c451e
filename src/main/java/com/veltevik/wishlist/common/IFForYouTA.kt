package com.veltevik.wishlist.common

import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.preferences.UserPreference
import com.veltevik.wishlist.data.ForYouTAConst

/**
 * Tracking of a wish list row: the page view, the event object for a click and its sending.
 * Areas of a logged-out user start with ForYouTAConst.LOGOUT_PREFIX.
 */
interface IFForYouTA {
    fun sendPageTA()
    fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject?
    fun sendEventTA(eventType: String, param: Any?)
    fun makePrefix(): String {
        return if (UserPreference.isLogined()) "" else ForYouTAConst.LOGOUT_PREFIX
    }
}
