package com.veltevik.channel.data

import android.content.res.Resources
import com.veltevik.R

/** The tabs of a brand channel, in the server's names. */
enum class ChannelTabMenu(private val titleResId: Int) {
    HOME(R.string.channel_tab_home),
    DEALS(R.string.channel_tab_deals),
    REVIEW(R.string.channel_tab_review),
    COUPON(R.string.channel_tab_coupon),
    INFO(R.string.channel_tab_info);

    fun getTitle(resources: Resources): String = resources.getString(titleResId)
}
