/*
 * A popup page read from JSON by either Jackson or Gson, with both mapped to the same key names
 * and every field optional. It implements IBannerMoverInfo so a tap can be routed like a banner:
 * target serves as both id and target, subTitle as title, and content id, video param and launch
 * type are always null.
 */
package com.veltevik.main.eventpage.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

/**
 * One page of the promotion popup: its image, its caption and where a tap goes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Promotion(
    @JsonProperty("imageUrl") @SerializedName("imageUrl") val imageUrl: String? = null,
    @JsonProperty("subTitle") @SerializedName("subTitle") val subTitle: String? = null,
    @JsonProperty("type") @SerializedName("type") @get:JvmName("moverBannerType") val moverBannerType: BannerType? = null,
    @JsonProperty("target") @SerializedName("target") val target: String? = null,
    @JsonProperty("params") @SerializedName("params") val params: String? = null
) : IBannerMoverInfo {
    override fun getMoverBannerType(): BannerType? = moverBannerType
    /**
     * Returns the same target value that getMoverBannerTarget returns.
     */
    override fun getMoverBannerId(): String? = target
    override fun getMoverBannerTarget(): String? = target
    override fun getMoverBannerContentId(): String? = null
    override fun getMoverBannerTitle(): String? = subTitle
    override fun getMoverBannerParams(): String? = params
    override fun getMoverBannerVideoParam(): String? = null
    override fun getMoverBannerLaunchType(): DealLaunchType? = null
}
