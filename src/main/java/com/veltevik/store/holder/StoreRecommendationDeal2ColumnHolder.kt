/*
 * Two-column recommended-deal cell on the store page. A dummy Parameter renders a blank white cell
 * whose taps are ignored, while a real one re-wraps its DealItem in an Item with the store
 * recommendation id and lets DealItem2ColumnViewHolder do the binding. A tap builds a Mover from
 * the deal plus the containing fragment's tracking values and opens the deal; Creator supplies the
 * color and pixel margins for each new holder.
 */
package com.veltevik.store.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class StoreRecommendationDeal2ColumnHolder(
    itemView: View,
    color: Int,
    sideMargin: Int,
    centerMargin: Int,
    bottomMargin: Int
) : DealItem2ColumnViewHolder(
    itemView,
    color,
    sideMargin,
    centerMargin,
    bottomMargin
) {
    /**
     * Written by setData and read by onItemClick to ignore taps on placeholder cells.
     */
    private var dummy = false

    /**
     * Returns true whenever the deal, activity and fragment are all present, even if the move then
     * threw, since both exception branches only print the stack trace.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        if (dummy) return false

        val activity = touchContext.containingActivity
        val fragment = touchContext.containingFragment

        if (mDeal != null && activity != null && fragment != null) {
            try {
                Mover.Builder(activity)
                    .setDailyDeal(mDeal)
                    .setRefMessage(SalesLog.getRefMessage(fragment))
                    .setDealPan(SalesLog.getDealPan(fragment))
                    .setDealArea("추천")
                    .setLinkOrder(mDeal?.list_index ?: 0)
                    .setRcId(mDeal?.admonRequestId)
                    .build()
                    .move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        return false
    }

    override fun setData(item: Item<*>) {
        (item.data as? Parameter)?.let { parameter ->
            dummy = parameter.isDummy
            if (parameter.isDummy) {
                itemView.setBackgroundColor(Color.WHITE)
                mDealContainer?.visibility = View.GONE
            } else {
                // The parent holder expects an Item carrying a DealItem, so the Parameter's deal
                // is re-wrapped under the store recommendation id.
                super.setData(Item(SubItemKinds.ID.STORE_RECOMMEND_DEAL_LIST_2COL_ITEM, parameter.dealItem))
            }
        }
    }

    class Parameter {
        var dealItem: DealItem? = null
        var isDummy = false
    }

    class Creator() : HolderCreator {
        /**
         * A color resource id, not a resolved color value, is what gets passed to the holder.
         */
        var color = android.R.color.white
        /**
         * The margins are converted from 10, 8 and 20 dp with the application context once per
         * Creator and can be reassigned before newInstance is called.
         */
        var sideMargin = DIPManager.dp2px(TmonApp.getApp(), 10.0f)
        var centerMargin = DIPManager.dp2px(TmonApp.getApp(), 8.0f)
        var bottomMargin = DIPManager.dp2px(TmonApp.getApp(), 20.0f)

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return StoreRecommendationDeal2ColumnHolder(
                inflater.inflate(R.layout.list_recommend_deal_item_store_2column, parent, false),
                color,
                sideMargin,
                centerMargin,
                bottomMargin
            )
        }
    }
}
