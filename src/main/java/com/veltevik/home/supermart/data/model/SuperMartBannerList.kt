/*
 * Maps a banner response whose "data" array fills banners, skipping unknown keys. Only banners is
 * bound to JSON; popupInfo and referrerInfo are vars with no annotation, so they can be set after
 * parsing.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner
import com.veltevik.type.ReferrerInfo

@JsonIgnoreProperties(ignoreUnknown = true)
sealed class SuperMartBannerList(
    @field:JsonProperty(value = "data") val banners: List<CommonBanner>? = null,
    var popupInfo: List<MartPopupDetailData>? = null,
    var referrerInfo: ReferrerInfo? = null
) : HttpRespDTO() {
    /**
     * The four subclasses add nothing and differ only by type, so each banner kind has its own
     * target.
     */
    class PromotionBanners : SuperMartBannerList()
    class CategoryBanners : SuperMartBannerList()
    class PlanBanners : SuperMartBannerList()
    class ShortCutBanners : SuperMartBannerList()
}
