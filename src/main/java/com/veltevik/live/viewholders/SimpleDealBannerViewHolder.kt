/*
 * Binds a DealSummary into a page of a centered view pager, showing title, discount label, price
 * and a struck-through original price. A tap on the page passes the deal bound at that moment to
 * the optional callback.
 */
package com.veltevik.live.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.widget.BaseCenterAlignViewPagerAdapter

class SimpleDealBannerViewHolder(parent: ViewGroup,private val callback: ((DealSummary)-> (Unit))? = null) : BaseCenterAlignViewPagerAdapter.ViewHolder<DealSummary>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_simple_deal_banner, parent, false)) {

    private val decorator = LiveDealDecorManager()
    private val title = itemView.findViewById<TextView>(R.id.deal_title)
    private val discountLabel = itemView.findViewById<TextView>(R.id.deal_discount_label)
    private val price = itemView.findViewById<TextView>(R.id.deal_price)
    private val originPrice = itemView.findViewById<TextView>(R.id.deal_origin_price)

    init {
        // The strike-through flag is OR'd into the existing flags once, at construction, so it
        // stays across rebinds.
        originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        itemView.setOnClickListener {
            // The item is read when the tap happens; if none is bound, the tap does nothing.
            item?.let {
                callback?.invoke(it)
            }
        }
    }

    override fun onBind(item: DealSummary) {
        title.text = item.dealTitle
        decorator.initDcInfoTitleSize(discountLabel)
        decorator.setPriceModifierTextRate(0.8f, 0.75f)
        decorator.decoratePriceInfo(item, discountLabel, price, originPrice)
        // Set after decoratePriceInfo so this visibility is the one that holds, whatever the
        // decorator set.
        originPrice.visibility = if (item.isOriginPriceVisible) View.VISIBLE else View.GONE
    }
}
