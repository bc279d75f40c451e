package com.veltevik.tmoncommon.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import com.veltevik.TmonApp

/**
 * Converts between dp and pixels with the display's density.
 */
object DIPManager {
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    fun dp2px(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    fun dp2px(dp: Float): Int = dp2px(TmonApp.getApp(), dp)

    fun dp2px(dp: Int): Int = dp2px(TmonApp.getApp(), dp.toFloat())

    fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).toInt()

    fun setTextSize2dp(view: TextView, dp: Int) = view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat())

    /**
     * Pixels of a length given in a web page of webDensity dpi, on this display.
     */
    fun getPixelByWebDensity(context: Context, webDensity: Int, length: Int): Float =
        length * context.resources.displayMetrics.densityDpi.toFloat() / webDensity
}
