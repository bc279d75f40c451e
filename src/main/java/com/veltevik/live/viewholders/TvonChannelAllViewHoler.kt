/*
 * Binds the "all channels" header row by copying the title of an AllChannel feed item into its
 * TextView.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class TvonChannelAllViewHoler (parent: ViewGroup):
    BaseViewHolder2<TvonFeedAdapterItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.tvon_channel_all_item, parent, false
    )) {

    private val title: TextView = itemView.findViewById(R.id.title);

    override fun onBind(item: TvonFeedAdapterItem) {
        // Any other TvonFeedAdapterItem subtype throws ClassCastException here.
        item as TvonFeedAdapterItem.AllChannel
        title.text = item.title
    }
}
