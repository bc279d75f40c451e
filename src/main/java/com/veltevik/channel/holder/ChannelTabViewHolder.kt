package com.veltevik.channel.holder

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.ChannelTabItemBinding

/** One tab of the brand channel's tab bar: its title and the indicator under it. */
class ChannelTabViewHolder(val binding: ChannelTabItemBinding) : RecyclerView.ViewHolder(binding.root)
