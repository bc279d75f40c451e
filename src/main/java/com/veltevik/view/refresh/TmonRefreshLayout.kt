/*
 * Pull-to-refresh container that sits between a vertically scrolling descendant and any outer
 * nested-scrolling parent, acting as parent to the first and child to the second. Scroll deltas
 * are offered upward first. Downward overscroll left at the content's top then moves the header
 * and the content together, and upward drags pull them back. On release, setRefreshing decides
 * whether the header settles at its content height and fires the refresh, or returns to zero. Each
 * header move is a posted runnable that animates the header, and every frame copies its
 * translation onto the scroll target.
 */
package com.veltevik.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.tmoncommon.util.KotlinUIUtils
import com.veltevik.webview.TmonWebView
import kotlin.jvm.JvmOverloads

class TmonRefreshLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), NestedScrollingParent, NestedScrollingChild {

    private val parentHelper = NestedScrollingParentHelper(this)
    /**
     * childHelper must be declared before init, because setting isNestedScrollingEnabled there
     * goes through it.
     */
    private val childHelper = NestedScrollingChildHelper(this)
    private val headerView = TmonRefreshHeaderView(context)
    private var refreshing = false
    /**
     * Reused for every pre-scroll dispatch so no array is allocated per frame; it receives what
     * the outer parent took.
     */
    private val consumedBuffer = IntArray(2)
    /**
     * Filled by dispatchNestedScroll with this layout's y shift in the window, which
     * onNestedScroll adds to the unconsumed delta.
     */
    private val offsetBuffer = IntArray(2)
    private var onRefreshListener: Refreshable? = null
    private var tabName: String? = null
    /**
     * The last posted header move, kept so a newer move can remove it before it runs.
     */
    private var pendingHeaderMove: Runnable? = null

    init {
        // The margin cast in resetHeaderMargin relies on addView having given the header
        // RelativeLayout params, so that call must come after this one.
        addView(headerView, 0)
        resetHeaderMargin()
        isNestedScrollingEnabled = true
    }

    /**
     * Only RecyclerView and TmonWebView report a position; any other view yields -1 and so counts
     * as being at the top, which lets the pull start.
     */
    fun isTargetScrolled(target: View): Boolean {
        val currentPosition: Int = when (target) {
            is RecyclerView -> target.computeVerticalScrollOffset()
            is TmonWebView -> target.currentScrollPosition
            else -> -1
        }
        return currentPosition > 0
    }

    /**
     * Keeps translationY within 0..maxPullHeight. It returns true only when the top cap was hit; a
     * negative value is set to 0 and returns false.
     */
    fun clampTranslation(target: View): Boolean {
        when {
            target.translationY < 0 -> target.translationY = 0F
            target.translationY > headerView.maxPullHeight() -> {
                target.translationY = headerView.maxPullHeight().toFloat()
                return true
            }
        }
        return false
    }

    /**
     * The second argument is used as the start delay, and the animation length is always
     * DURATION_DEFAULT. With no NestedScrollingChild descendant nothing is posted, so the end
     * action and its refresh callbacks never run.
     */
    fun scheduleHeaderMove(translationY: Float, duration: Long) {
        val scrollableTarget = findScrollTarget() ?: return
        postHeaderAnimation(
            scrollableTarget,
            translationY = translationY,
            duration = DURATION_DEFAULT,
            startDelay = duration
        )
    }

    /**
     * Returns the first descendant, in the order childrenRecursiveSequence yields them, that
     * implements NestedScrollingChild.
     */
    private fun findScrollTarget(): View? {
        return KotlinUIUtils.childrenRecursiveSequence(this).find { it is NestedScrollingChild }
    }

    /**
     * Runs when the header animation ends while refreshing. The tracking event is sent only when a
     * tab name was set.
     */
    private fun notifyRefreshTriggered() {
        headerView.onRequestedRefresh()
        onRefreshListener?.refresh()
        tabName?.let { tabName ->
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("swipe")
                .setEventType("refresh_ui")
                .addEventDimension("tab_name", tabName)
                .setArea("당겨서새로고침"))
        }
    }

    /**
     * A negative top margin of maxPullHeight hides the header above the layout, so a translation
     * of maxPullHeight shows it in full.
     */
    private fun resetHeaderMargin() {
        (headerView.layoutParams as LayoutParams).setMargins(0, -headerView.maxPullHeight(), 0, 0)
    }

    // Nested Scrolling Parent Implementation

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Returning true while refreshing claims the fling, so the content does not fling under the
     * header.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (refreshing) {
            return true
        }
        return dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // The delta is offered to the outer parent first only while the header is at rest, so the
        // outer parent cannot scroll away a pulled header.
        if (!isHeaderPulled()) {
            val list = consumedBuffer
            if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], list, null)) {
                consumed[0] += list[0]
                consumed[1] += list[1]
            }
        }
        // A new drag stops the header's running animation so the finger takes over its position.
        headerView.animate()?.cancel()
        if (refreshing) {
            // While refreshing, the whole delta is claimed, overwriting any share the parent took,
            // so the content does not scroll.
            consumed[1] = dy
            return
        }
        // An upward scroll with the header at rest, or content not at its top, is left to the
        // child.
        val pullFinish = !isHeaderPulled() && dy > 0
        if (isTargetScrolled(target) || pullFinish) return
        // Header and content move by the same amount and are clamped separately; for example, with
        // both at 100 and dy 30, both go to 70.
        listOf(headerView, target).forEach { view ->
            if (dy > 0) {
                view.translationY -= dy
                consumed[1] = dy
                clampTranslation(view)
                (headerView as? PullingRatioChangedListener)?.onPullingRatioChanged(getPullRatio())
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetBuffer)
        listOf(headerView, target).forEach { view ->
            if (dyUnconsumed + offsetBuffer[1] < 0) {
                view.translationY += Math.abs(dyUnconsumed + offsetBuffer[1])
                clampTranslation(view)
                (headerView as? PullingRatioChangedListener)?.onPullingRatioChanged(getPullRatio())
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // Starting a vertical nested scroll upward here lets the dispatch calls in the scroll
        // callbacks reach an outer parent.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Accepts only while enabled and when the axes include vertical.
        return isEnabled && (axes and View.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onStopNestedScroll(target: View) {
        parentHelper.onStopNestedScroll(target)
        // Releasing at or past contentHeight starts a refresh. Releasing short of it sends the
        // header back to 0. A refresh already running, its header resting at contentHeight, is
        // left as it is.
        if (!refreshing || headerView.translationY != headerView.contentHeight().toFloat()) {
            setRefreshing(headerView.translationY >= headerView.contentHeight())
        }
        stopNestedScroll()
    }

    /**
     * Notified only if the header itself implements this, with getPullRatio after each move.
     */
    interface PullingRatioChangedListener {
        fun onPullingRatioChanged(pullRatio: Float)
    }

    fun setOnRefreshListener(onRefreshListener: Refreshable) {
        this@TmonRefreshLayout.onRefreshListener = onRefreshListener
    }

    /**
     * Handed to the header's addRefreshingAnimationListener; this layout never calls the listener
     * itself.
     */
    fun setRefreshAnimationListener(refreshAnimationListener: RefreshAnimationListener) {
        headerView.addRefreshingAnimationListener(refreshAnimationListener)
    }

    /**
     * Both branches go through scheduleHeaderMove, so the listener and tracking fire only when the
     * move to contentHeight finishes.
     */
    fun setRefreshing(refreshing: Boolean) {
        this@TmonRefreshLayout.refreshing = refreshing
        when {
            refreshing -> headerView.contentHeight().toFloat().let { destination ->
                scheduleHeaderMove(destination, 0)
            }
            else -> {
                headerView.onCompletedRefresh()
                // Keeps the header up for at least DELAY_DURATION from the header's startTime. A
                // refresh started 400 ms ago waits 1100 ms; one started more than 1500 ms ago
                // waits 0; then comes a DURATION_DEFAULT return.
                val duration = (DELAY_DURATION - (System.currentTimeMillis() - headerView.startTime)).let { remainingTime ->
                    if (remainingTime > 0) {
                        remainingTime
                    } else {
                        0L
                    }
                }
                scheduleHeaderMove(0F, duration)
            }
        }
    }

    interface RefreshAnimationListener {
        fun onEndOfRefreshingAnimation()
    }

    private fun postHeaderAnimation(target: View, translationY: Float, duration: Long, startDelay: Long) {
        // A move still waiting out its delay gives way to the new one.
        removeCallbacks(pendingHeaderMove)
        // Built anew on each call, capturing the target and destination; postDelayed runs it on
        // the UI thread after startDelay.
        pendingHeaderMove = Runnable {
            headerView.animate()
                .translationY(translationY)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .setUpdateListener {
                    // Each frame copies the header's translation to the content so both move as
                    // one and listeners see the current ratio.
                    onHeaderAnimationUpdate(target)
                }
                .withEndAction(::onHeaderAnimationEnd).start()
        }
        postDelayed(pendingHeaderMove, startDelay)
    }

    private fun onHeaderAnimationUpdate(target: View) {
        target.translationY = headerView.translationY
        (headerView as? PullingRatioChangedListener)?.onPullingRatioChanged(getPullRatio())
    }

    private fun onHeaderAnimationEnd() {
        // Read when the animation ends, so the flag's value at that moment picks between firing
        // the refresh and resetting the header.
        if (refreshing) {
            notifyRefreshTriggered()
        } else {
            headerView.resetAnimationView()
        }
    }

    // Nested Scrolling Child Implementation

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    fun isHeaderPulled(): Boolean {
        // Any nonzero header translation counts as pulled, including values mid-animation.
        return (headerView.translationY != 0f)
    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    // Kotlin callers also write `isRefreshing = ...`; the functions above stay for Java and the calls that use them.
    var isRefreshing: Boolean
        /**
         * JvmName keeps these accessors from clashing on the JVM with isRefreshing() and
         * setRefreshing(Boolean) above.
         */
        @JvmName("isRefreshingValue") get() = refreshing
        @JvmName("setRefreshingValue") set(value) = setRefreshing(value)

    fun getPullRatio(): Float {
        // This is float division: 60 over a contentHeight of 120 gives 0.5. Values above 1 mean
        // the header is past the refresh threshold, and a zero contentHeight gives an infinite or
        // NaN ratio.
        return headerView.translationY / headerView.contentHeight()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    fun setRefreshHeaderBackground(@DrawableRes resId: Int) {
        headerView.setBackgroundResource(resId)
    }

    /**
     * A null tab name turns off the swipe tracking event in notifyRefreshTriggered.
     */
    fun setTaDimensionValue(tabName: String?) {
        this.tabName = tabName
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    companion object {
        /**
         * The minimum span, from the header's startTime, before a finished refresh starts hiding
         * the header.
         */
        private const val DELAY_DURATION = 1500L
        /**
         * The length of every header animation.
         */
        private const val DURATION_DEFAULT = 300L
    }

    interface RefreshState {
        fun onRequestedRefresh()

        fun onCompletedRefresh()
    }

    interface RefreshHeaderInfo {
        /**
         * In this layout, the header's maxPullHeight caps the pull and sets its hidden margin. Its
         * contentHeight is the release threshold and the resting point while refreshing.
         */
        fun maxPullHeight(): Int

        fun contentHeight(): Int
    }
}
