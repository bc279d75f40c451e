/*
 * Maps paged subscription list entries to subscription view items and turns the discount rate and
 * monthly prices into display text. Missing fields fall back to 0 or an empty string, and the two
 * Y/N flags become booleans.
 */
package com.veltevik.subscription.mapper

import com.veltevik.live.utils.Mapper
import com.veltevik.subscription.data.SubscriptionListPagingData
import com.veltevik.subscription.item.ViewTypeItem
import java.text.DecimalFormat

class HomeListInfoMapper : Mapper<List<SubscriptionListPagingData.SubscriptionListPagingInfo.SubsListDto>, List<ViewTypeItem.SubscriptionInfo>> {
    private val decimalFormat = DecimalFormat("#,###")
    /**
     * The counter keeps going across map calls on the same instance. A first page of 2 items gets
     * orders 1 and 2, and a second page of 3 items then gets 3, 4 and 5. Set it back to 1 to
     * restart the numbering.
     */
    var order = 1
    override fun map(from: List<SubscriptionListPagingData.SubscriptionListPagingInfo.SubsListDto>): List<ViewTypeItem.SubscriptionInfo> {
        return from.map {
            // The #,### pattern groups thousands, so a discFee of 12000 shows as "월 12,000원~" when
            // the locale uses commas. A null fee yields an empty string rather than a zero price.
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
