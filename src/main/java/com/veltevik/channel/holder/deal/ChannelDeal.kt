/*
 * Holds the fields of one channel deal row, including the detailUrl that the click callback opens.
 */
package com.veltevik.channel.holder.deal

import com.veltevik.channel.data.ChannelDealData

data class ChannelDeal(
    val dealNo: String,
    val img: String,
    val title: String,
    val discountName: ChannelDealData.ChannelDealDataItem.DealItem.PriceInfo.DiscountName?,
    val discountPrice: String,
    val detailUrl: String
)
