/*
 * Shows a channel's description text in one list row. The Creator inflates the layout without
 * attaching it to the parent and wraps it in this holder. The adapter then passes each Item to
 * setData.
 */
package com.veltevik.channel.holder.info

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelInfoIntroHolderBinding

class ChannelInfoIntroHolder(val binding: ChannelInfoIntroHolderBinding) : ItemViewHolder(binding.root) {

    override fun setData(item: Item<*>) {
        // Data of any other type returns early, so a recycled row keeps whatever description it
        // showed before.
        val param = item.data as? ChannelInfoIntroParam ?: return

        with(binding) {
            description.text = param.description
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = ChannelInfoIntroHolderBinding.inflate(inflater, parent, false)

            return ChannelInfoIntroHolder(binding)
        }
    }

    data class ChannelInfoIntroParam(
        val description: String?
    )
}
