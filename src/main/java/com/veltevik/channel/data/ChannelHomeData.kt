/*
 * Holds a channel's home-screen data as read by Jackson, with each field bound to its JSON key
 * through JsonProperty. The certYn and followYN flags pass through BooleanConverter so they arrive
 * as Booleans. Code that only needs follow state can read it through the ChannelFollow interface.
 * The key-color helper turns the stored hex string into an Android color int.
 */
package com.veltevik.channel.data

import android.graphics.Color

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.veltevik.channel.util.BooleanConverter

/**
 * Only the list fields and the two super-draw fields are nullable, so callers must null-check them
 * before use; every other field is declared non-null.
 */
data class ChannelHomeData(
    @JsonProperty("chnlNo") val chnlNo: Long,
    @JsonProperty("chnlTitle") val chnlTitle: String,
    @JsonProperty("chnlEn") val chnlEn: String,
    @JsonProperty("chnlDesc") val chnlDesc: String,
    @JsonProperty("chnlVw") val chnlVw: String,
    @JsonProperty("chnlStat") val chnlStat: String,
    @JsonProperty("useYn") val useYn: String,
    @JsonProperty("certYn") @JsonDeserialize(converter = BooleanConverter::class) val certYn: Boolean,
    @JsonProperty("chnlThme") val chnlThme: ChannelTheme,
    @JsonProperty("chnlIconImg") val chnlIconImg: String,
    @JsonProperty("chnlSuperDrawImg") val chnlSuperDrawImg: String?,
    @JsonProperty("chnlSuperDrawUrl") val chnlSuperDrawUrl: String?,
    @JsonProperty("chnlBgImg") val chnlBgImg: String,
    @JsonProperty("chnlBgMov") val chnlBgMov: String,
    @JsonProperty("chnlKeyColor") val chnlKeyColor: String,
    @JsonProperty("chnlSharThmnImg") val chnlSharThmnImg: String,
    @JsonProperty("channelStories") val channelStories: List<ChannelStoryData>?,
    @JsonProperty("chnlPartners") val chnlPartners: List<ChannelPartnerData>?,
    @JsonProperty("followCnt") val followCnt: Long,
    @JsonProperty("contentCnt") val contentCnt: Long,
    @JsonProperty("interActionCnt") val interActionCnt: Long,
    @JsonProperty("chnlHomeBestDeals") val chnlHomeBestDeals: List<ChannelHomeBestData>?,
    @JsonProperty("chnlHomeCoupons") val chnlHomeCoupons: List<ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem>?,
    @JsonProperty("chnlHomeReviews") val chnlHomeReviews: List<ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem>?,
    @JsonProperty("followYN") @JsonDeserialize(converter = BooleanConverter::class) val followYN: Boolean,
    @JsonProperty("chnlRate") val chnlRate: String
): ChannelFollow {

    // Code that works through ChannelFollow sees the server's followCnt unchanged.
    override val followCount: Long
        get() = followCnt

    // Reports the followYN flag after BooleanConverter has turned it into a Boolean.
    override val isFollowing: Boolean
        get() = followYN

    /**
     * get 채널키 컬러
     */
    fun getChannelKeyColor(): Int = Color.parseColor(if(chnlKeyColor.startsWith("#")) chnlKeyColor else "#${chnlKeyColor}")
    // This checks emptiness only, so "" gives false but " " gives true.
    fun isChannelRateAvailable() = chnlRate.isNotEmpty()
}
