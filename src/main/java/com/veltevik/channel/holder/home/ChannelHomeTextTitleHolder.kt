/*
 * Shows a plain text title row: the item's data must be a String, which is copied directly into
 * the binding's title view.
 */
package com.veltevik.channel.holder.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelHomeTextTitleBinding

class ChannelHomeTextTitleHolder(val binding: ChannelHomeTextTitleBinding) : ItemViewHolder(binding.root) {

    class Creator : HolderCreator{    
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelHomeTextTitleHolder(ChannelHomeTextTitleBinding.inflate(inflater, parent, false))
        }
    }

    override fun setData(item: Item<*>) {
        // Data that is not a String returns early, leaving whatever text the view already had.
        val param = item.data as? String ?: return
        binding.title.text = param
    }
}
