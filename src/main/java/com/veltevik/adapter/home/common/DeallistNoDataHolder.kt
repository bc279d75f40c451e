/*
 * Sizes the empty-deal-list row so its no_data_layout is as tall as the height DisplayUtil reports
 * minus that layout's own top and bottom padding; it binds no item data.
 */
package com.veltevik.adapter.home.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.live.utils.DisplayUtil

class DeallistNoDataHolder(itemView: View) : ItemViewHolder(itemView) {
    init {
        val noDataLayout: View = itemView.findViewById(R.id.no_data_layout)
        // With a reported height of 2000 px and 40 px padding above and below, the layout gets
        // 1920 px, so with its padding it spans 2000 px.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (DisplayUtil.getDisplayHeightPixel(itemView) - noDataLayout.paddingTop - noDataLayout.paddingBottom)
        )
        noDataLayout.layoutParams = lp
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflating with a null parent drops the XML root's layout_ attributes, so the size
            // set in init is the one that applies.
            val v: View = inflater.inflate(R.layout.deallist_no_data_view, null)
            return DeallistNoDataHolder(v)
        }
    }

    override fun setData(item: Item<*>) {
    }
}
