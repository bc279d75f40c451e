/*
 * Lets a carousel deal be opened through the banner mover the same way as a deal banner, by
 * wrapping it in the banner interface.
 */
package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

/**
 * A deal of a promotion's carousel; it lands like a deal banner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlanDealItem : DealItem() {

    /** This deal as a deal banner, for MoverUtil.moveByBanner. */
    fun asBanner(): IBannerMoverInfo {
        // The object holds this deal rather than copies, so each getter reads the deal's fields at
        // the time it is called.
        val deal = this
        return object : IBannerMoverInfo {
            override fun getMoverBannerType(): BannerType = BannerType.DEAL
            /**
             * Both the id and the target are the deal number, so deal 1234 gives "1234" for each.
             */
            override fun getMoverBannerId(): String = deal.dealNo.toString()
            override fun getMoverBannerTarget(): String = deal.dealNo.toString()
            /**
             * The unused fields answer with empty strings, and a missing title becomes empty too,
             * so only the launch type can be null.
             */
            override fun getMoverBannerContentId(): String = ""
            override fun getMoverBannerTitle(): String = deal.dealTitle ?: ""
            override fun getMoverBannerParams(): String = ""
            override fun getMoverBannerVideoParam(): String = ""
            override fun getMoverBannerLaunchType(): DealLaunchType? = null
        }
    }
}
