package com.veltevik.common.type

import com.veltevik.type.BannerType

/**
 * Where a banner moves to, from its banner type's name on the wire and, for a page or plan banner,
 * its sub type.
 */
enum class BannerMoverType(private vararg val typeNames: String) {
    BANNER_DEAL("DEAL"),
    BANNER_PAGE("PAGE"),
    BANNER_PAGE_HOME("PAGE_HOME"),
    BANNER_CATEGORY("CATEGORY"),
    BANNER_CATEGORY_HOME("CATEGORY_HOME"),
    BANNER_CATEGORY_MENU("CATEGORY_MENU"),
    BANNER_CATEGORY_PLAN_ITG("PLAN", "PLAN_INTEGRATION"),
    BANNER_CATEGORY_PLAN_NAVI("PLAN_NAVI"),
    BANNER_PLAN_LIST("PLAN_LIST"),
    BANNER_SEARCH_KEYWORD("SEARCH_KEYWORD"),
    BANNER_EVENT_URL("URL"),
    BANNER_EVENT_URL_NAVI("URL_NAVI"),
    BANNER_COLLECTION("COLLECTION"),
    BANNER_INFLUENCER("INFLUENCER"),
    BANNER_PHOTO_REVIEW("PHOTO_REVIEW"),
    BANNER_MOBILE_LIVE("MOBILE_LIVE"),
    BANNER_DEAL_LIST("DEAL_LIST"),
    BANNER_CART("CART"),
    BANNER_HOME_TAB("HOME_TAB"),
    BANNER_SEARCH_FLIGHT("SEARCH_FLIGHT"),
    BANNER_SOHO("SOHO"),
    BANNER_TOUR_CUSTOM("TOUR_CUSTOM"),
    BANNER_LIVE_SCHEDULE("LIVE_SCHEDULE"),
    BANNER_STORE("STORE"),
    BANNER_COUPON_BEST("COUPON_BEST"),
    BANNER_AT_STORE("AT_STORE"),
    BANNER_SPECIAL_PRICE("SPECIAL_PRICE"),
    BANNER_POPUP("POPUP"),
    BANNER_NONE("NONE"),
    BANNER_SUBSCRIBE_DETAIL("SUBSCRIBE_DETAIL"),
    BANNER_CHANNEL("CHANNEL");

    companion object {
        /**
         * A page or plan banner whose sub type is HOME or NAVI moves as PAGE_HOME or PLAN_NAVI;
         * any other banner by its type's name. An unknown name gives null: the banner moves nowhere.
         */
        @JvmStatic
        fun getType(bannerType: BannerType?, subType: String?): BannerMoverType? {
            val typeName = bannerType?.typeName ?: return null
            if (!subType.isNullOrEmpty() && find(typeName).let { it == BANNER_PAGE || it == BANNER_CATEGORY_PLAN_ITG }) {
                find(typeName + "_" + subType.uppercase())?.let { return it }
            }
            return find(typeName)
        }

        private fun find(typeName: String): BannerMoverType? =
            values().firstOrNull { type -> type.typeNames.any { it.equals(typeName, ignoreCase = true) } }
    }
}
