package com.veltevik.channel.holder.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelInfoScoreHolderBinding

/** The channel's product and delivery scores (0 to 100), each as a number and a bar. */
class ChannelInfoScoreHolder(val binding: ChannelInfoScoreHolderBinding) : ItemViewHolder(binding.root) {

    data class ChannelInfoScoreParam(val productPoint: Int, val deliveryPoint: Int)

    override fun setData(item: Item<*>) {
        val param = item.data as? ChannelInfoScoreParam ?: return
        binding.productPointNumber.text = param.productPoint.toString()
        binding.deliveryPointNumber.text = param.deliveryPoint.toString()
        showBar(binding.productGraph, param.productPoint)
        showBar(binding.deliveryGraph, param.deliveryPoint)
    }

    /** The bar grows from its left edge to the score's share of its full width. */
    private fun showBar(bar: View, point: Int) {
        bar.pivotX = 0f
        bar.scaleX = point.coerceIn(0, 100) / 100f
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            ChannelInfoScoreHolder(ChannelInfoScoreHolderBinding.inflate(inflater, parent, false))
    }
}
