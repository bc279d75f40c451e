package com.veltevik.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.veltevik.R

/**
 * The loading indicator of the list screens: a spinner shown while a page loads.
 */
class TmonLoadingProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun close() {
        visibility = View.GONE
    }

    companion object {
        /** The screen's loading view (id empty_loading) under view, if it has one. */
        @JvmStatic
        fun findLoadingProgressView(view: View?): TmonLoadingProgress? = view?.findViewById(R.id.empty_loading)
    }
}
