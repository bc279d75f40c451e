/*
 * Shows a "more" tile that forwards taps on its root view to a callback given through Param at
 * bind time. The click listener is set once and calls whatever callback the latest setData stored,
 * doing nothing while that callback is null.
 */
package com.veltevik.offlinepay.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class BrandMoreItemHolder(itemView: View): ItemViewHolder(itemView) {
    class Param(var onClickListener: (() -> Unit)?)

    private var onClickListener: (() -> Unit)? = null

    init {
        itemView.setOnClickListener { onClickListener?.invoke() }
    }

    override fun setData(item: Item<*>) {
        // If the data is not a Param, the earlier callback stays in place.
        val param = item.data as? Param ?: return

        onClickListener = param.onClickListener
    }

    class Creator: HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): BrandMoreItemHolder {
            return BrandMoreItemHolder(inflater.inflate(R.layout.offline_pay_more_item, parent, false))
        }
    }
}
