package com.veltevik.live.utils

import android.content.Context
import com.veltevik.tmoncommon.util.DIPManager

/** The size of the deal banners that the players' deal pagers show side by side. */
object DealBannerSizeUtils {
    /** A deal banner's width, in dp. */
    const val DEFAULT_WIDTH = 240

    /** The gap between two banner pages, in px. */
    @JvmField
    val PAGE_MARGIN = DIPManager.dp2px(8f)

    /** A banner's share of the screen's width when several show at once, at most maxRatio. */
    fun getPageWidthWhenMultipleItem(context: Context?, widthDp: Int, maxRatio: Float): Float {
        val screenWidth = context?.resources?.displayMetrics?.widthPixels ?: return maxRatio
        if (screenWidth <= 0) return maxRatio
        val bannerWidth = if (context != null) DIPManager.dp2px(context, widthDp.toFloat()) else 0
        return minOf(bannerWidth.toFloat() / screenWidth, maxRatio)
    }
}
