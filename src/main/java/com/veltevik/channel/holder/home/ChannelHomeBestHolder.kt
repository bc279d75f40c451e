package com.veltevik.channel.holder.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.channel.data.ChannelHomeBestData
import com.veltevik.databinding.ChannelHomeBestBinding

class ChannelHomeBestHolder(val binding: ChannelHomeBestBinding) : ItemViewHolder(binding.root) {

    data class Param(
        val data: List<ChannelHomeBestData>,
        val keyColor: String,
        val channelTitle: String
    )

    override fun setData(item: Item<*>) {
        val param = item.data as? Param ?: return

        /**
         * The adapter is set up on every bind, so a later bind with a different Param shows its
         * list. The decoration is added only on the first bind, so it is never added twice.
         */
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(ChannelHomeBestItemDecoration())
        }
        // Each index is the item's position in param.data.
        binding.recyclerView.adapter = ChannelHomeBestAdapter(param.data.mapIndexed { index, data->
            ChannelBestItem(data, index, param.keyColor)
        }, param.channelTitle)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelHomeBestHolder(
                ChannelHomeBestBinding.inflate(inflater, parent, false)
            )
        }
    }
}
