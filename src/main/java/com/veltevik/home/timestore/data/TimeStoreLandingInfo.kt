/*
 * Holds a landing destination that Jackson decodes from JSON and hands to banner-moving code
 * through IBannerMoverInfo. JSON keys map one-to-one onto properties, including the upper-case
 * DEAL and LIVE objects. The interface getters read only target, categoryNo and title.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.home.timestore.data.tvon.TvonLandingInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

/**
 * Unknown JSON keys are skipped instead of failing the decode, so the payload may carry fields
 * this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStoreLandingInfo(
    @JsonProperty("target")
    var target: String?,
    @JsonProperty("planningId")
    var planningId: String?,
    @JsonProperty("separatorSeqNo")
    var separatorSeqNo: Long,
    @JsonProperty("separatorNo")
    var separatorNo: Long,
    @JsonProperty("dealNo")
    var dealNo: Long,
    @JsonProperty("brandMallId")
    var brandMallId: String?,
    @JsonProperty("storeId")
    var storeId: String?,
    @JsonProperty("categoryNo")
    var categoryNo: Long,
    @JsonProperty("url")
    var url: String?,
    @JsonProperty("title")
    var title: String?,
    @JsonProperty("navigationType")
    var navigationType: TimeStoreNavigationType?,
    @JsonProperty("isNeedNavigation")
    var isNeedNavigation: Boolean,
    @JsonProperty("isModal")
    var isModal: Boolean,
    @JsonProperty("DEAL")
    var deal: TvonLandingInfo?,
    @JsonProperty("LIVE")
    var live: TvonLandingInfo?
) : IBannerMoverInfo {
    /**
     * The id and the target both come from the same target value.
     */
    override fun getMoverBannerId(): String? {
        return target
    }

    /**
     * The content id is the numeric category as text, so 1203 becomes "1203"; it is never null
     * because categoryNo is non-nullable.
     */
    override fun getMoverBannerContentId(): String? {
        return categoryNo.toString()
    }
    override fun getMoverBannerTarget(): String? {
        return target
    }
    override fun getMoverBannerTitle(): String? {
        return title
    }
    /**
     * Params, type, launch type and video parameter have no backing property here and always
     * return null.
     */
    override fun getMoverBannerParams(): String? {
        return null
    }

    override fun getMoverBannerType(): BannerType? {
        return null
    }

    override fun getMoverBannerLaunchType(): DealLaunchType? {
        return null
    }

    override fun getMoverBannerVideoParam(): String? {
        return null
    }
}
