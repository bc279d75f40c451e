/*
 * Groups tracking-related string constants: one compile-time prefix plus two data classes whose
 * constructor defaults hold event-type names and key names, reached through companion getters.
 */
package com.veltevik.wishlist.data

class ForYouTAConst {
    companion object {
        /**
         * Only this value is a true compile-time constant, so it is inlined where used and can
         * appear in annotations or when branches; the data class values are read from an instance
         * at runtime.
         */
        const val LOGOUT_PREFIX = "LO."
        // Each access builds a fresh instance with the default values
        val eventType: EventType
            get() = EventType()
        /**
         * Because both getters return data classes, two reads compare equal with == but are
         * distinct objects under ===.
         */
        val dimsKey: DimsKey
            get() = DimsKey()
    }
    /**
     * Each name is a constructor parameter with a default, so EventType() yields every listed
     * value, and copy(HOME = "x") gives a variant with one field changed.
     */
    data class EventType(
        val DEAL : String = "deal",
        val WISH : String = "wish",
        val BUTTON : String = "button",
        val DEAL_LIST : String = "deallist",
        val CATEGORY : String = "category",
        val IMAGE : String = "image",
        val WEB_PAGE : String = "webpage",
        val REVIEW : String = "review",
        val REVIEW_LIST : String = "reviewlist",
        val AIR_SEARCH : String = "airsearch",
        val AIR_HOME : String = "airhome",
        val CART : String = "cart",
        val PLAN : String = "plan",
        val RECENT : String = "recent" ,
        val HOME : String = "home" ,
        val FOR_YOU : String = "foryou" ,
        val LOGIN : String = "login",
        val TAG : String = "TAG",
        val STORE : String = "store",
        val BEST : String = "best",
        val AT_STORE : String = "store"
    )

    /**
     * Built the same way as EventType; the trailing comma after the last parameter is accepted by
     * Kotlin and adds no field.
     */
    data class DimsKey(
        val MAIN_DEAL_SRL: String = "main_deal_srl",
        val URL : String = "url",
        val CAT_SRL : String = "cat_srl",
        val PLAN_ID : String = "plan_id",
        val REVIEW_SRL : String = "review_srl",
        val TAB_ORD : String = "tab_ord",
        val STORE_ID : String = "store_id",
        val KEYWORD : String = "keyword",
        val TAG_FLAG : String = "tag_flag",
        val WISH_STATUS : String = "status",
        val PARTNER_SRL : String = "partner_srl",
        val PARTNER_NAME : String = "partner_name",


    )
}
