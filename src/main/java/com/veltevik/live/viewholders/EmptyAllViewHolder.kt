/*
 * Shows the empty-state layout without binding any data. onBind does nothing, so every item shows
 * the layout's default content.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class EmptyAllViewHolder(parent: ViewGroup) : BaseViewHolder2<AdapterItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
) {
    override fun onBind(item: AdapterItem) {

    }
}
