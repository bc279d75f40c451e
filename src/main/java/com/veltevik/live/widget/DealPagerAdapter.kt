package com.veltevik.live.widget

import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.viewholders.SimpleDealBannerViewHolder

/**
 * Deal banners of a player's deal pager. A tap on a banner reports (deal, position, false); with
 * usePurchaseAction, a tap on the banner's arrow reports (deal, position, true), a purchase.
 */
class DealPagerAdapter : BaseCenterAlignViewPagerAdapter<DealSummary>() {

    private var purchaseAction = false
    private var onItemClick: ((DealSummary, Int, Boolean) -> Unit)? = null

    fun setDeals(deals: List<DealSummary>?) {
        setItems(deals.orEmpty())
        notifyDataSetChanged()
    }

    fun usePurchaseAction() {
        purchaseAction = true
    }

    fun setOnItemClickListener(listener: (DealSummary, Int, Boolean) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<DealSummary> {
        // The base passes the page's position as viewType.
        val holder = SimpleDealBannerViewHolder(parent) { onItemClick?.invoke(it, viewType, false) }
        if (purchaseAction) {
            holder.itemView.findViewById<View>(R.id.arrow_view).setOnClickListener {
                holder.item?.let { onItemClick?.invoke(it, viewType, true) }
            }
        }
        return holder
    }
}
