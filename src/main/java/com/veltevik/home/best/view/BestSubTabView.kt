package com.veltevik.home.best.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Sub tab bar of the best home. Its tab names are sent as the best list's bestSubType.
 */
class BestSubTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class TabName {
        BEST_100,
        BEST_HOTDEAL
    }
}
