/*
 * Describes a fashion header or footer link and exposes it through IBannerMoverInfo, so code
 * taking that interface can route it like a banner.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

@Keep
data class FashionHeaderFooter(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("target")
    val target: String? = null,
    @SerializedName("landingType")
    val landingType: BannerType? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    var catNo: String? = null
): IBannerMoverInfo {
    /**
     * The banner id and the banner target both return the same target value.
     */
    override fun getMoverBannerId(): String? {
        return target
    }

    /**
     * Params, video parameter and launch type have no source in this class and always return null.
     */
    override fun getMoverBannerParams(): String? {
        return null
    }

    override fun getMoverBannerTarget(): String? {
        return target
    }

    override fun getMoverBannerType(): BannerType? {
        return landingType
    }

    override fun getMoverBannerTitle(): String? {
        return title
    }

    /**
     * The content id comes from catNo, a var that callers may set after construction.
     */
    override fun getMoverBannerContentId(): String? {
        return catNo
    }

    override fun getMoverBannerVideoParam(): String? {
        return null
    }

    override fun getMoverBannerLaunchType(): DealLaunchType? {
        return null
    }
}
