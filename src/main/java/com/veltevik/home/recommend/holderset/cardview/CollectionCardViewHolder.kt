/*
 * Holds a deal card that keeps its bound DealItem, opens that deal through Mover on tap, and sets
 * the card's accessibility description from the deal. setData stores the data only when it is a
 * DealItem. The tap and the accessibility update both return early without one, so a card bound to
 * other data ignores taps.
 */
package com.veltevik.home.recommend.holderset.cardview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.movement.Mover
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.recyclerview.HeteroItemTouchListener

/**
 * A deal card of a collection (today's pick); a tap opens the deal.
 */
open class CollectionCardViewHolder(itemView: View) : DealItemBaseHolder(itemView),
    HeteroItemTouchListener.OnItemTapListener {

    var dealData: DealItem? = null

    override fun setData(item: Item<out Any?>) {
        // The base class binds first, then the deal is kept for taps and accessibility.
        super.setData(item)
        dealData = item.data as? DealItem
        // Accessibility is refreshed only for a deal; for other data the view keeps its earlier
        // description.
        if (dealData != null) AccessibilityHelper.update(this)
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // The base class has the first say; if it does not handle the tap, nothing opens.
        if (!super.onItemClick(touchContext)) return false
        // A tap outside an activity is reported as not handled.
        val context = touchContext.containingActivity ?: return false
        val data = dealData ?: return false
        try {
            Mover.Builder(context)
                .setDailyDeal(data)
                .setLinkOrder(data.list_index)
                .build().move()
        } catch (e: Exception) {
            // A failure while opening the deal is only logged, and the tap is still reported as
            // handled.
            e.printStackTrace()
        }
        return true
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        val deal = dealData ?: return
        helper.setDealContentDesc(itemView, deal)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            CollectionCardViewHolder(inflater.inflate(R.layout.recommend_collection_card_view, parent, false))
    }
}
