package com.veltevik.home.tvon.util

import android.widget.TextView
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.PriceInfo
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.tmoncommon.Tmon

/**
 * Draws the deal strip of a live or TV-on item (title, discount, price, original price) by the deal
 * list's rules; each holder sets its own text rates.
 */
class LiveDealDecorManager : DecorateDealItemView() {

    fun decorateDealTitle(deal: DealSummary?, titleView: TextView?) {
        decorateDealTitle(deal?.let { toDealItem(it) }, titleView)
    }

    fun decoratePriceInfo(deal: DealSummary?, discountNameView: TextView?, priceView: TextView?, originalPriceView: TextView?) {
        decoratePriceInfo(deal?.let { toDealItem(it) }, discountNameView, priceView, originalPriceView)
    }

    /**
     * A live deal as the list draws a deal: its title, and its price info (price, original price,
     * discount name) read as the list's. A live deal has one price, so no "~" follows it.
     */
    private fun toDealItem(deal: DealSummary): DealItem = DealItem().apply {
        dealTitle = deal.dealTitle
        priceInfo = Tmon.getJsonMapper().convertValue(deal.priceInfo, PriceInfo::class.java).apply { isHighestPrice = true }
    }
}
