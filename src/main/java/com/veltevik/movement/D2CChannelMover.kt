/*
 * Opens the channel screen under the D2C channel launch type and hands over the channel entry
 * string as extra_channel_entry; a null intent is ignored.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.channel.activity.ChannelActivity

/**
 * d2c > 팝업(매장채널)
 */
class D2CChannelMover @JvmOverloads constructor(context: Context?, private val channelEntry: String?) :
    AbsMover(context, LaunchType.D2C_CHANNEL) {

    override fun onMove(intent: Intent?) {
        intent?.run { putExtra("extra_channel_entry", channelEntry) }
    }

    override fun getTargetClass(): Class<*> {
        return ChannelActivity::class.java
    }
}
