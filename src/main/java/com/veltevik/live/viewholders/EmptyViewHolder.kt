/*
 * Shows the same empty-state layout, with the message text taken from an EmptyContent item's
 * string resource.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder2<AdapterItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
) {
    /**
     * The view lookup runs on first use and is then cached for this holder.
     */
    private val emptyMsg: TextView by lazy { itemView.findViewById<TextView>(R.id.empty_msg) }
    override fun onBind(item: AdapterItem) {
        // Other item types return early, so a recycled view keeps the message from its previous
        // bind.
        val content = item as? AdapterItem.EmptyContent ?: return

        emptyMsg.setText(content.msgResId)
    }
}
