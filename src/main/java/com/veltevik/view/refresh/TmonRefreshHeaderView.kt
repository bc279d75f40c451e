package com.veltevik.view.refresh

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.veltevik.tmoncommon.util.DIPManager

/**
 * The header that TmonRefreshLayout pulls down over its list: a spinner at its bottom edge that
 * turns with the pull and spins while the refresh runs. It is maxPullHeight tall and shows
 * contentHeight of it once the refresh starts; startTime is when that was.
 */
class TmonRefreshHeaderView(context: Context) : FrameLayout(context),
    TmonRefreshLayout.RefreshState, TmonRefreshLayout.RefreshHeaderInfo, TmonRefreshLayout.PullingRatioChangedListener {

    private val contentHeight = DIPManager.dp2px(context, 60f)
    private val maxPullHeight = DIPManager.dp2px(context, 120f)
    private val spinner = ProgressBar(context)
    private val refreshAnimationListeners = ArrayList<TmonRefreshLayout.RefreshAnimationListener>()
    var startTime = 0L
        private set

    init {
        layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, maxPullHeight)
        val size = DIPManager.dp2px(context, 30f)
        addView(spinner, LayoutParams(size, size, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).apply {
            bottomMargin = (contentHeight - size) / 2
        })
        resetAnimationView()
    }

    override fun maxPullHeight(): Int = maxPullHeight

    override fun contentHeight(): Int = contentHeight

    override fun onPullingRatioChanged(pullRatio: Float) {
        spinner.alpha = pullRatio.coerceIn(0f, 1f)
        spinner.rotation = pullRatio * 360f
    }

    override fun onRequestedRefresh() {
        startTime = System.currentTimeMillis()
        spinner.isIndeterminate = true
    }

    override fun onCompletedRefresh() {
        refreshAnimationListeners.forEach { it.onEndOfRefreshingAnimation() }
    }

    fun addRefreshingAnimationListener(listener: TmonRefreshLayout.RefreshAnimationListener) {
        refreshAnimationListeners.add(listener)
    }

    fun resetAnimationView() {
        spinner.isIndeterminate = false
        spinner.alpha = 0f
        spinner.rotation = 0f
    }
}
