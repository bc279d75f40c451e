/*
 * Stores web page URL formats and a few plain URLs in the app's preferences, one string key each,
 * through matching getter and setter pairs built on Preferences.getString and
 * Preferences.putString. Nothing here builds, checks or rewrites a URL. A setter stores the value
 * it is given, null included, and the getter hands back whatever Preferences reads for the same
 * key. Each pair works only while both sides spell the key string the same way.
 */
package com.veltevik.preferences

/**
 * Web page URL formats that the start-up news hands in (share, store, plan, travel and deal pages).
 * Each keeps its last value until news brings a new one.
 */
object UrlPreference {
    /**
     * The travel pages split into overseas and domestic, each with a home format and a sub format,
     * plus a flight home format. Each is a separate key, so setting one leaves the others
     * unchanged.
     */
    @JvmStatic
    fun getTravelOverseasHomeUrlFormat(): String? = Preferences.getString("travel_overseas_home_url_format")

    @JvmStatic
    fun setTravelOverseasHomeUrlFormat(value: String?) = Preferences.putString("travel_overseas_home_url_format", value)

    @JvmStatic
    fun getTravelOverseasSubUrlFormat(): String? = Preferences.getString("travel_overseas_sub_url_format")

    @JvmStatic
    fun setTravelOverseasSubUrlFormat(value: String?) = Preferences.putString("travel_overseas_sub_url_format", value)

    @JvmStatic
    fun getTravelDomesticSubUrlFormat(): String? = Preferences.getString("travel_domestic_sub_url_format")

    @JvmStatic
    fun setTravelDomesticSubUrlFormat(value: String?) = Preferences.putString("travel_domestic_sub_url_format", value)

    @JvmStatic
    fun getTravelDomesticHomeUrlFormat(): String? = Preferences.getString("travel_domestic_home_url_format")

    @JvmStatic
    fun setTravelDomesticHomeUrlFormat(value: String?) = Preferences.putString("travel_domestic_home_url_format", value)

    @JvmStatic
    fun getTravelFlightHomeUrlFormat(): String? = Preferences.getString("travel_flight_home_url_format")

    @JvmStatic
    fun setTravelFlightHomeUrlFormat(value: String?) = Preferences.putString("travel_flight_home_url_format", value)

    /**
     * The mart's superprice mobile format is kept under its own key, apart from the store and plan
     * formats below.
     */
    @JvmStatic
    fun getMartSuperpriceMobileUrlFormat(): String? = Preferences.getString("mart_superprice_mobile_url_format")

    @JvmStatic
    fun setMartSuperpriceMobileUrlFormat(value: String?) = Preferences.putString("mart_superprice_mobile_url_format", value)

    /**
     * No return type is written here, so the getter's type is inferred from Preferences.getString.
     * The same holds for the other untyped getters below.
     */
    @JvmStatic
    fun getStoreUrlFormat() = Preferences.getString("store_url_format")

    @JvmStatic
    fun setStoreUrlFormat(value: String?) = Preferences.putString("store_url_format", value)

    @JvmStatic
    fun getAtStoreUrlFormat() = Preferences.getString("at_store_url_format")

    @JvmStatic
    fun setAtStoreUrlFormat(value: String?) = Preferences.putString("at_store_url_format", value)

    @JvmStatic
    fun getIntegratedPlanListPageUrlFormat() = Preferences.getString("integrated_plan_list_page_url_format")

    @JvmStatic
    fun setIntegratedPlanListPageUrlFormat(value: String?) = Preferences.putString("integrated_plan_list_page_url_format", value)

    /**
     * The deal detail keys end in "info" rather than "format", but they are read and written the
     * same way as the format keys.
     */
    @JvmStatic
    fun getDealDetailMobileUrlInfo(): String? = Preferences.getString("deal_detail_mobile_url_info")

    @JvmStatic
    fun setDealDetailMobileUrlInfo(value: String?) = Preferences.putString("deal_detail_mobile_url_info", value)

    @JvmStatic
    fun getDealDetailPcUrlInfo(): String? = Preferences.getString("deal_detail_pc_url_info")

    @JvmStatic
    fun setDealDetailPcUrlInfo(value: String?) = Preferences.putString("deal_detail_pc_url_info", value)

    /**
     * The app store, influencer collection and collection list entries are whole URLs, not
     * formats, judging by their keys.
     */
    @JvmStatic
    fun getAppStoreUrl(): String? = Preferences.getString("app_store_url")

    @JvmStatic
    fun setAppStoreUrl(value: String?) = Preferences.putString("app_store_url", value)

    @JvmStatic
    fun getInfluencerCollectionListMobileUrl(): String? = Preferences.getString("influencer_collection_list_mobile_url")

    @JvmStatic
    fun setInfluencerCollectionListMobileUrl(value: String?) = Preferences.putString("influencer_collection_list_mobile_url", value)

    @JvmStatic
    fun getCollectionListMobileUrl(): String? = Preferences.getString("collection_list_mobile_url")

    @JvmStatic
    fun setCollectionListMobileUrl(value: String?) = Preferences.putString("collection_list_mobile_url", value)

    /**
     * This getter drops "Format" from its name but reads now_detail_mobile_url_format, the key
     * that setNowDetailMobileUrlFormat writes. The Today pair below follows the same naming.
     */
    @JvmStatic
    fun getNowDetailMobileUrl() = Preferences.getString("now_detail_mobile_url_format")

    @JvmStatic
    fun setNowDetailMobileUrlFormat(value: String?) = Preferences.putString("now_detail_mobile_url_format", value)

    @JvmStatic
    fun getTodayDetailMobileUrl() = Preferences.getString("today_detail_mobile_url_format")

    @JvmStatic
    fun setTodayDetailMobileUrlFormat(value: String?) = Preferences.putString("today_detail_mobile_url_format", value)
}
