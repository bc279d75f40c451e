/*
 * Binds one related-deal row. setDeal loads the image, shows the discount price with a "~" after
 * the won label unless priceInfo marks it as the highest price, and sets the title. It then sets a
 * click listener and hands the holder and deal to AccessibilityHelper.update. The click opens the
 * deal through Mover and, only if that succeeds, sends a CLICK analytics event.
 * updateAccessibility builds the row's content description from a DealItem given as its first
 * argument.
 */
package com.veltevik.adapter.home.today.holderset

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.movement.Mover
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.ListUtils
import com.veltevik.util.StringFormatters
import com.veltevik.view.AsyncImageView

class RelateDealHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AccessibilityHelper.AccessibilitySupport{
    val imageView: AsyncImageView = itemView.findViewById(R.id.img_relate_deal)
    val tvPrice: TextView = itemView.findViewById(R.id.tv_relate_price)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_relate_title)
    val tvWon: TextView = itemView.findViewById(R.id.tv_relate_price_won)

    fun setDeal(deal: DealItem, parentDeal: DealItem) {
        imageView.setUrl(deal.imageUrl)
        // Cleared first so that a recycled row for a deal without a price shows no earlier deal's
        // price.
        tvPrice.text = null
        tvWon.text = tvWon.text.toString().replace("~", "")
        deal.price?.let { price ->
            tvPrice.text = StringFormatters.numberComma(price.discountPrice)

            // Views are recycled, so any "~" from an earlier bind is cleared above. Whenever price
            // is set, priceInfo must be non-null or this throws.
            if (!deal.priceInfo!!.isHighestPrice) {
                tvWon.append("~")
            }
        }
        tvTitle.text = deal.dealTitle

        itemView.setOnClickListener {
            try {
                Mover.Builder(itemView.context).setDailyDeal(deal).build().move()

                // The ordinal sent with the event is copied from list_index_position just before
                // tracking. A MoverException from the Mover call skips this and the event.
                deal.list_index = deal.list_index_position
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.DEAL)
                        .addEventDimension("main_deal_srl", deal.dealNoStr)
                        .addEventDimension("referrer_deal_srl", deal.mainDealNo.toString())
                        .setArea("딜별연관상품")
                        .setOrd(deal.list_index))
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        AccessibilityHelper.update(this, deal)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Does nothing when objs is empty or its first element is not a DealItem.
        if(! ListUtils.isEmpty(objs) && objs[0] is DealItem) {
            var deal = objs[0] as DealItem
            // Speaks price.price rather than the discountPrice shown in tvPrice, and 0 when price
            // is missing.
            val salesPrice = if(deal.price != null) deal.price!!.price else 0L
            val format = itemView.context.getString(R.string.acces_simple_deal_txt)
            val description = String.format(format, deal.dealTitle, salesPrice)

            itemView.contentDescription = description
        }
    }
}
