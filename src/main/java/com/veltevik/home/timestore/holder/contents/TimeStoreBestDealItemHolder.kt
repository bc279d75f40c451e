/*
 * Binds a best-deal product row and opens the deal on tap. setData stores the DealItem and builds
 * the accessibility text. onItemClick then passes that stored deal and the fragment's sales-log
 * values to Mover and starts it. If no deal was bound, Mover receives null.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemNormalViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.movement.Mover
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

/**
 * 타임스토어 베스트 딜 상품
 */
class TimeStoreBestDealItemHolder(itemView: View): DealItemNormalViewHolder(itemView) {
    /**
     * Set by setData and read by onItemClick.
     */
    var mDealItem: DealItem? = null

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // Without a containing activity the tap is reported as not handled.
        val activity = touchContext.containingActivity ?: return false
        val fragment = touchContext.containingFragment

        try {
            val mover = Mover.Builder(activity)
                .setDailyDeal(mDealItem)
                .setRefMessage(SalesLog.getRefMessage(fragment))
                .setDealPan(SalesLog.getDealPan(fragment))
                .setDealArea(SalesLog.getDealArea(fragment, mDealItem?.list_area))
                .setLinkOrder(mDealItem?.list_index ?: 1)
                .setRcId(mDealItem?.admonRequestId)
                .build()

            mover.move()

        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The tap counts as handled even when building or moving threw, since both catches only
        // print the trace.
        return true
    }

    override fun setData(item: Item<*>) {
        // The parent binds the shared deal views first.
        super.setData(item)
        (item.data as? DealItem)?.let { data ->
            mDealItem = data
            // For example, title "Socks" and price 3900 read as "Socks3900원".
            itemView.contentDescription = "${data.dealTitle}${data.priceInfo?.price}원"
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            return TimeStoreBestDealItemHolder(
                inflater.inflate(R.layout.time_store_best_deal_item_view, parent, false)
            )
        }
    }
}
