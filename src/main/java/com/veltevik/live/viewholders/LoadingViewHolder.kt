/*
 * Inflates the item_loading layout as a list row that holds no state and needs no data.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder2<AdapterItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_loading, parent, false
    )
) {
    /**
     * Nothing to bind, because the row looks the same for every item.
     */
    override fun onBind(item: AdapterItem) {
    }
}
