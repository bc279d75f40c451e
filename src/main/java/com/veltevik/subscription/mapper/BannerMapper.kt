/*
 * Turns a banner list response into banner view items, one per entry and in the same order,
 * putting an empty string in place of each missing text field and 0.64 in place of a missing image
 * ratio.
 */
package com.veltevik.subscription.mapper

import com.veltevik.live.utils.Mapper
import com.veltevik.subscription.data.SubscriptionBannerData
import com.veltevik.subscription.data.SubscriptionBannerInfo
import com.veltevik.subscription.item.ViewTypeItem

class BannerMapper : Mapper<SubscriptionBannerData.SubscriptionBannerList, List<ViewTypeItem.Banner>> {
    override fun map(from: SubscriptionBannerData.SubscriptionBannerList): List<ViewTypeItem.Banner> {
        val list: List<SubscriptionBannerInfo> = from.bannerList
        return list.map {
            // Only the fields inside viewInfo and landingInfo are null-checked here, because those
            // two objects are read directly.
            ViewTypeItem.Banner(
                order = it.order,
                viewType =  it.viewType ?: "",
                imgUrl = it.viewInfo.imageUrl ?: "",
                imgRatio = it.viewInfo.imageRatio ?: 0.64,
                landingType = it.landingType ?: "",
                targetUrl = it.landingInfo.target ?: ""
            )
        }
    }
}
