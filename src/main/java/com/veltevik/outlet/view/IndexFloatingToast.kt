package com.veltevik.outlet.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R

/**
 * The index key shown large in the middle of the brand list while the index bar is scrolled; it
 * hides a moment after the last key shown.
 */
class IndexFloatingToast(private val context: Context) {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 32f
        setTextColor(context.getColor(R.color.outlet_index_toast_text))
        setBackgroundColor(context.getColor(R.color.outlet_index_toast_background))
        visibility = View.GONE
    }
    private val hideRunnable = Runnable { titleView.visibility = View.GONE }

    /** Lays the toast over the middle of root. */
    fun attachView(root: RelativeLayout) {
        val size = (context.resources.displayMetrics.density * 80).toInt()
        val params = RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        root.addView(titleView, params)
    }

    fun showIndexTitle(keyword: String) {
        titleView.text = keyword
        titleView.visibility = View.VISIBLE
        titleView.bringToFront()
        titleView.removeCallbacks(hideRunnable)
        titleView.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    companion object {
        private const val HIDE_DELAY_MS = 500L
    }
}
