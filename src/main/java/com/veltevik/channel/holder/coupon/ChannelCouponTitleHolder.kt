/*
 * Heading row over the coupon list; each bind sets the fixed coupon title string and ignores the
 * item.
 */
package com.veltevik.channel.holder.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelCouponTitleBinding

/** The heading over a channel's coupon rows. */
class ChannelCouponTitleHolder(val binding: ChannelCouponTitleBinding) : ItemViewHolder(binding.root) {
    override fun setData(item: Item<*>) {
        binding.channelCouponTitle.setText(R.string.channel_coupon_title)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelCouponTitleHolder(ChannelCouponTitleBinding.inflate(inflater, parent, false))
    }
}
