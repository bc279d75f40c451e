/*
 * Empty-state row for the coupon list; each bind sets the same no-coupon string, whatever the item
 * holds.
 */
package com.veltevik.channel.holder.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelCouponNoListBinding

/** Shown in place of the coupon rows when the channel has none. */
class ChannelCouponNoListHolder(val binding: ChannelCouponNoListBinding) : ItemViewHolder(binding.root) {
    override fun setData(item: Item<*>) {
        binding.channelNoSearchDeal.setText(R.string.channel_no_coupon)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelCouponNoListHolder(ChannelCouponNoListBinding.inflate(inflater, parent, false))
    }
}
