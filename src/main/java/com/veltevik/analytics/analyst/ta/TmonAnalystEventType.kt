package com.veltevik.analytics.analyst.ta

import com.veltevik.home.recommend.LandingType

/**
 * Event type values of the app's event logs, and the dimension key that carries each type's target.
 */
object TmonAnalystEventType {
    const val PAGE = "page"
    const val BUTTON = "button"
    const val DEAL = "deal"
    const val PLAN = "plan"
    const val CATEGORY = "category"
    const val BRAND = "brand"
    const val BRAND_LIST = "brand_list"
    const val AT_STORE = "at_store"
    const val COLLECTION = "collection"
    const val FOR_YOU = "for_you"
    const val HOME = "home"
    const val LIVE_SCHEDULE = "live_schedule"
    const val REVIEW = "review"
    const val REVIEW_LIST = "review_list"
    const val SEARCH = "search"
    const val SHARE = "share"
    const val VOD = "vod"
    const val WISH = "wish"

    /**
     * The event type of a landing; a landing with no type of its own is a page.
     */
    @JvmStatic
    fun getEventTypeFrom(landingType: LandingType?): String = when (landingType) {
        LandingType.DEAL -> DEAL
        LandingType.PLAN, LandingType.PLAN_FOCUSING -> PLAN
        LandingType.CATEGORY -> CATEGORY
        LandingType.BRAND_MALL -> BRAND
        LandingType.AT_STORE, LandingType.AT_STORE_FOCUSING -> AT_STORE
        LandingType.SEARCH, LandingType.SEARCH_FLIGHT -> SEARCH
        LandingType.LIVE_SCHEDULE -> LIVE_SCHEDULE
        LandingType.TMON_PLAY_VOD -> VOD
        LandingType.PHOTO_REVIEW -> REVIEW
        else -> PAGE
    }

    /**
     * The event dimension that names the target of an event of this type; a url for any other type.
     */
    @JvmStatic
    fun getEventDimensionKey(eventType: String?): String = when (eventType) {
        DEAL -> "main_deal_srl"
        PLAN -> "plan_id"
        CATEGORY -> "cat_srl"
        BRAND -> "brand_id"
        AT_STORE -> "store_id"
        SEARCH -> "keyword"
        REVIEW -> "review_srl"
        else -> "url"
    }
}
