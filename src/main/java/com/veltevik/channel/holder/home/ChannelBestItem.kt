/*
 * Pairs one best-deal entry with its list index and key color.
 */
package com.veltevik.channel.holder.home

import com.veltevik.channel.data.ChannelHomeBestData

class ChannelBestItem(
    val data: ChannelHomeBestData,
    val index: Int,
    val keyColor: String
)
