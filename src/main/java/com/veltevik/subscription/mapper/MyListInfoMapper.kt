/*
 * Builds subscription view items from SubscriptionListInfo entries, using the same numbering,
 * fallbacks and price and rate text as the paged mapper above.
 */
package com.veltevik.subscription.mapper

import com.veltevik.live.utils.Mapper
import com.veltevik.subscription.data.SubscriptionListData
import com.veltevik.subscription.item.ViewTypeItem
import java.text.DecimalFormat

class MyListInfoMapper : Mapper<List<SubscriptionListData.SubscriptionListInfo>, List<ViewTypeItem.SubscriptionInfo>> {
    private val decimalFormat = DecimalFormat("#,###")
    /**
     * The order value is shared by all map calls on this instance, so numbering continues from the
     * last item mapped unless it is reset to 1.
     */
    var order = 1
    override fun map(from: List<SubscriptionListData.SubscriptionListInfo>): List<ViewTypeItem.SubscriptionInfo> {
        return from.map {
            // A discRate present as 15 becomes "15%", and a missing one becomes "0". A missing
            // discFee or pridFee leaves that price text empty.
            ViewTypeItem.SubscriptionInfo(
                no = it.subsNo ?: 0,
                order = order++,
                title = it.subsNm ?: "",
                imgUrl = it.mainImg ?: "",
                promote = it.adTerm ?: "",
                // without a rate the text is "0", without a percent sign
                discountRate = it.discRate?.toInt()?.let { _ -> "${it.discRate}%" } ?: "0",
                discountPrice = if(it.discFee != null) "월 ${decimalFormat.format(it.discFee?.toInt() ?: 0)}원~" else "",
                costPrice = if(it.pridFee != null) "월 ${decimalFormat.format(it.pridFee?.toInt() ?: 0)}원~" else "",
                subscriptionStatus = it.status ?: "",
                onlyPridFeeVwYn = it.onlyPridFeeVwYn == "Y",
                isSubscribing = it.statusUse == "Y"
            )
        }
    }
}
