/*
 * Turns one deal response item into display-ready deal rows, one per entry in its items list,
 * filling a missing image, title or link with an empty string and formatting the price with digit
 * grouping.
 */
package com.veltevik.channel.data.mapper

import com.veltevik.channel.data.ChannelDealData
import com.veltevik.channel.holder.deal.ChannelDeal
import com.veltevik.live.utils.Mapper
import java.text.DecimalFormat

class ChannelDealMapper : Mapper<ChannelDealData.ChannelDealDataItem, List<ChannelDeal>> {

    /**
     * Groups thousands, so 12345 becomes "12,345"; a missing price is formatted as "0".
     */
    val decimalFormat: DecimalFormat = DecimalFormat("#,###")

    override fun map(from: ChannelDealData.ChannelDealDataItem): List<ChannelDeal> {
        return from.items.map {
            ChannelDeal(
                dealNo = "${it.dealNo}",
                img = it.imageInfo?.mobile3ColImageUrl ?: "",
                title = it.dealTitle ?: "",
                discountName = it.priceInfo?.discountName,
                discountPrice = decimalFormat.format(it.priceInfo?.price ?: 0),
                detailUrl = it.launch?.url ?: "",
            )
        }
    }
}
