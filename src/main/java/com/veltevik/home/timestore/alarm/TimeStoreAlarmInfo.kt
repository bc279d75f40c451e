package com.veltevik.home.timestore.alarm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

/**
 * A time store alarm the user turned on: when it rings (viewDate + viewTime), what the alert
 * dialog says ("<br>" splits the title) and where its button lands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStoreAlarmInfo(
    @JsonProperty("viewDate") var viewDate: String? = null,
    @JsonProperty("viewTime") var viewTime: String? = null,
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("description") var description: String? = null,
    @JsonProperty("bannerType") var bannerType: BannerType? = null,
    @JsonProperty("target") var target: String? = null
) : IBannerMoverInfo {
    override fun getMoverBannerType(): BannerType? = bannerType

    override fun getMoverBannerId(): String? = target

    override fun getMoverBannerTarget(): String? = target

    override fun getMoverBannerContentId(): String? = null

    override fun getMoverBannerTitle(): String? = title

    override fun getMoverBannerParams(): String? = null

    override fun getMoverBannerVideoParam(): String? = null

    override fun getMoverBannerLaunchType(): DealLaunchType? = null
}
