/*
 * Binds one coupon row and handles its two taps. The body's tap hands the coupon to
 * onCouponDetailSelected. The download tap calls onCouponDownload with a callback that the caller
 * runs when the reply arrives. That callback shows the reply and, when the coupon was issued,
 * records the row's position in the shared selectedPosition set. The set is read again on each
 * bind, so the row keeps its issued look after recycling.
 */
package com.veltevik.channel.holder.coupon

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArraySet
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.channel.data.ChannelCouponData.ChannelCouponDataItem.ChannelCouponItem
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.databinding.ItemChannelCouponListBinding

/**
 * One coupon of a channel: its amount, terms and dates; a tap on the body opens its details, a tap
 * on the download button asks for the coupon and marks the row once it is issued.
 */
class ChannelCouponListHolder(val binding: ItemChannelCouponListBinding) : ItemViewHolder(binding.root) {

    /**
     * Everything one row needs. selectedPosition is read on bind and added to after an issue, so
     * rows that share the same set agree on which coupons are issued.
     */
    data class ChannelCouponListParam(
        val item: ChannelCouponItem,
        val keyColor: String,
        /** The rows whose coupon was issued. */
        val selectedPosition: ArraySet<Int>,
        val onCouponDetailSelected: ((ChannelCouponItem) -> Unit)?,
        val onCouponDownload: (callback: (ChannelCouponDownloadData) -> Unit, item: ChannelCouponItem, position: Int) -> Unit
    )

    override fun setData(item: Item<*>) {
        val param = item.data as? ChannelCouponListParam ?: return
        binding.setChannelcoupon(param.item)
        /**
         * Clears any reply left from the coupon this recycled view showed before.
         */
        binding.setDownload(null)
        binding.executePendingBindings()

        /**
         * A key color that can't be parsed leaves the button's default background in place.
         */
        runCatching { Color.parseColor(param.keyColor) }.getOrNull()?.let {
            binding.channelCouponDownload.setBackgroundColor(it)
        }
        binding.channelCouponDownload.isSelected = param.selectedPosition.contains(adapterPosition)

        binding.channelCouponDetail.setOnClickListener {
            param.onCouponDetailSelected?.invoke(param.item)
        }
        binding.channelCouponDownload.setOnClickListener {
            // The position is captured at tap time, so the reply marks that position even if the
            // view is rebound before the reply arrives.
            val position = adapterPosition
            param.onCouponDownload({ download ->
                binding.setDownload(download)
                // Either flag counts as issued. A reply with both flags false or null shows its
                // data but leaves the row unmarked.
                if (download.result == true || download.issued == true) {
                    param.selectedPosition.add(position)
                    binding.channelCouponDownload.isSelected = true
                }
            }, param.item, position)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelCouponListHolder(ItemChannelCouponListBinding.inflate(inflater, parent, false))
    }
}
