package com.veltevik.channel.activity

import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import com.veltevik.common.activity.TmonActivity
import com.veltevik.util.UIUtils

/** The base of the brand channel's screens: a status bar that follows the channel's look. */
open class ChannelCommonActivity : TmonActivity() {

    /** Dark mode (dark content on light): a white bar with dark icons; otherwise black with light icons. */
    fun setStatusBarColor(isDarkMode: Boolean) {
        UIUtils.mimicLollipopStatusBarRealColor(this, if (isDarkMode) Color.WHITE else Color.BLACK)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isDarkMode
    }
}
