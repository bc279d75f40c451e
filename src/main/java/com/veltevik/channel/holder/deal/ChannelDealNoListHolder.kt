/*
 * Empty-state row for a deal list; each bind sets the same no-deal string and ignores the item.
 */
package com.veltevik.channel.holder.deal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelDealNoListBinding

/** Shown in place of the deal rows when the channel (or the search) has none. */
class ChannelDealNoListHolder(val binding: ChannelDealNoListBinding) : ItemViewHolder(binding.root) {
    override fun setData(item: Item<*>) {
        binding.channelNoSearchDeal.setText(R.string.channel_no_deal)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelDealNoListHolder(ChannelDealNoListBinding.inflate(inflater, parent, false))
    }
}
