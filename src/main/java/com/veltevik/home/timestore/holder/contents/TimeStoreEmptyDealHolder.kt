/*
 * Fills an empty slot in a two-column grid. It binds no data and only reports layout metrics: zero
 * top and bottom margins, right-side placement, a side margin from a dimension resource, and a
 * center margin of 1.2 dp converted to pixels.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tmoncommon.util.DIPManager

class TimeStoreEmptyDealHolder(itemView: View) : ItemViewHolder(itemView),
    ItemViewHolder.TwoColumnViewHolder {

    override fun getBottomMargin(): Int = 0
    override fun getTopMargin(): Int = 0
    /**
     * Always reports the right-hand side, so the layout applies right-column margins to this cell.
     */
    override fun isOnLeftSide(): Boolean = false
    override fun getSideMargin(): Int = itemView.resources.getDimensionPixelSize(R.dimen.timestore_side_margin)
    override fun getCenterMargin(): Int = DIPManager.dp2px(itemView.context, 1.2f)

    /**
     * The cell has no content, so any item is accepted and ignored.
     */
    override fun setData(item: Item<*>) {
        //do nothing
    }

    class Creator : HolderCreator {

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_empty_deal_view, parent, false)
            return TimeStoreEmptyDealHolder(view)
        }
    }
}
