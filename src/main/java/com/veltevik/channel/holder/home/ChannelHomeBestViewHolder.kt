/*
 * Keeps the item binding so the adapter can set the bound item and root click listener.
 */
package com.veltevik.channel.holder.home

import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.ChannelHomeBestItemBinding

class ChannelHomeBestViewHolder(val binding: ChannelHomeBestItemBinding) : RecyclerView.ViewHolder(binding.root)
