/*
 * Shows a static empty-state view as a list row; binding does nothing because the content never
 * changes.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.tmoncommon.util.DIPManager

class SubscriptionDetailNoDataHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The layout is inflated with no parent, so its own layout params are lost; the inner
     * no_data_layout is given full width and a fixed height of 315dp, converted to pixels for the
     * device density.
     */
    init {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DIPManager.dp2px(itemView.context, 315.0f)
        )
        val view = itemView.findViewById<View>(R.id.no_data_layout)
        view.layoutParams = layoutParams
    }

    override fun setData(item: Item<*>) {

    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return SubscriptionDetailNoDataHolder(inflater.inflate(R.layout.deallist_no_data_view, null))
        }
    }
}
