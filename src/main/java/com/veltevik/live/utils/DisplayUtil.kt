/*
 * Reads screen sizes in pixels, classifies a width and height by orientation, reads the status
 * bar's height and hides the soft keyboard. Each getter that takes a context returns 0 for a null
 * context, and the view overloads pass the view's context through.
 */
package com.veltevik.live.utils

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object DisplayUtil {

    data class Size(var width: Int, var height: Int)

    enum class SquareType { HORIZONTAL, SQUARE, VERTICAL }

    /**
     * Compares the two sides: 1920 by 1080 is HORIZONTAL, 1080 by 1920 is VERTICAL, and equal
     * sides are SQUARE.
     */
    @JvmStatic
    fun squareType(width: Int, height: Int): SquareType = when {
        width > height -> SquareType.HORIZONTAL
        width < height -> SquareType.VERTICAL
        else -> SquareType.SQUARE
    }

    @JvmStatic
    fun getDisPlayWidthPixel(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getDisPlayWidthPixel(view: View): Int = getDisPlayWidthPixel(view.context)

    @JvmStatic
    fun getDisplayHeightPixel(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun getDisplayHeightPixel(view: View): Int = getDisplayHeightPixel(view.context)

    /** The whole screen, system bars included. */
    @JvmStatic
    fun getRealDisplayWidthPixel(context: Context): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it isn't
        // defined, and the height is then 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Hides the keyboard from the given view, or from the context's focused window when it is null. */
    @JvmStatic
    fun hideSoftwareKeyboard(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Without a view, the focused view of an Activity context supplies the token. Any other
        // context, or no focused view, leaves the keyboard untouched.
        val token = view?.windowToken ?: (context as? android.app.Activity)?.currentFocus?.windowToken ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }
}
