/*
 * Provides a WebView for scrolling pages inside nested-scrolling parents and alongside a separate
 * scroll bar view, reporting scroll and touch progress to listeners. Touches first go to the
 * attached scroll bar and, if it does not take them, through the nested-scroll helper, so a parent
 * can absorb vertical movement before and after the page scrolls. The scroll bar and the view are
 * wired to each other on every layout: the bar drives the page through onScrollPositionChange, and
 * reads extent, offset and range back. A destroyed flag makes later invalidate and range queries
 * stop touching the view.
 */
package com.veltevik.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.veltevik.common.interfaces.OverScrolledListener
import com.veltevik.webview.interfaces.IScrollPositionChangeListener
import com.veltevik.webview.interfaces.IWebViewDimensionListener
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks
import com.veltevik.view.observalbescrollview.ScrollState
import com.veltevik.webview.view.TmonWebViewScrollBar
import kotlin.math.max

/**
 * Acts as nested-scrolling child, scroll-position target and content-size source for the same
 * scroll bar.
 */
class TmonWebView : WebView, IScrollPositionChangeListener, IWebViewDimensionListener, NestedScrollingChild {
    private var overScrolledListener: OverScrolledListener? = null
    private var scrollBar: TmonWebViewScrollBar? = null
    private var destroyed = false
    /**
     * The next field and this one are only carried through save and restore; the view's real
     * offset is always read with getScrollY().
     */
    private var prevScrollY = 0
    private var scrollY = 0
    /**
     * Sum of window offsets reported by the nested parent since the last ACTION_DOWN; it is added
     * to every event of the gesture so the page sees stable coordinates.
     */
    private var totalOffsetY = 0
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and cleared on UP or CANCEL in onTouchEvent;
     * passed to every scroll listener.
     */
    private var dragging = false
    private val nestedScrollingHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    /**
     * Reused out-arrays for the helper's nested-scroll calls; index 1 holds the vertical value.
     */
    private val scrollOffsetInWindow = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private val scrollChangedListenerList = ArrayList<ScrollChangedListener>()
    /**
     * Last content height seen by invalidate, so the thumb is redrawn only when it changes.
     */
    private var verticalScrollRange = 0
    private var lastTouchY = 0
    private var scrollViewCallbacks: ObservableScrollViewCallbacks? = null
    private var downScrollY = 0
    /**
     * True from ACTION_DOWN until the next onScrollChanged, so only the first scroll of a gesture
     * reports it.
     */
    private var firstScroll = false
    private var keyboardVisibilityCheck: KeyboardVisibilityCheckInterface? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Goes through the overridden setter into the helper, which is already built because
        // property initializers run before this body.
        isNestedScrollingEnabled = true

        initWebSettings()
    }

    private fun notifyScrollChanged(l: Int, t: Int, dragging: Boolean) {
        for (i in 0 until scrollChangedListenerList.size) {
            scrollChangedListenerList[i].onScrollChanged(l, t, dragging)
        }
    }

    private fun initWebSettings() {
        try {
            // Fixes text zoom at 100 percent, so page text is shown unscaled.
            settings.textZoom = 100

        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is set before super so that calls arriving during or after teardown return early.
     */
    override fun destroy() {
        destroyed = true
        super.destroy()
    }

    /**
     * Returns -1 once destroyed instead of asking the torn-down view.
     */
    override fun getContentsVerticalScrollRange(): Int {
        return if (!destroyed) {
            computeVerticalScrollRange()
        } else -1
    }

    /**
     * Once the page has loaded to 100 and a scroll bar is attached, a changed content height
     * redraws the thumb; for example a range growing from 2000 to 3500 redraws once, and later
     * calls at 3500 do nothing.
     */
    override fun invalidate() {
        if (destroyed) {
            return
        }

        // 스크롤바 처리
        if (progress == 100) {
            // 컨텐츠가 변했으면
            if (scrollBar != null) {
                val currentVerticalScrollRange = computeVerticalScrollRange()
                if (verticalScrollRange != currentVerticalScrollRange) {
                    verticalScrollRange = currentVerticalScrollRange

                    if (scrollBar != null) {
                        scrollBar!!.redrawThumbCurrentPosision()
                    }
                }
            }
        }
        super.invalidate()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) dragging = true
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Hooks this view into the scroll bar on every layout, so a bar set after attachment is wired
     * at the next layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (scrollBar != null) scrollBar!!.setScrollPosChangeListener(this)
        if (scrollBar != null) {
            scrollBar!!.registerContentsViewDimensionInterface(this)
        }
    }

    @SuppressLint("NewApi")
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (overScrolledListener != null) {
            overScrolledListener!!.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the SavedState built by onSaveInstanceState below.
        val savedState = state as SavedState
        prevScrollY = savedState.prevScrollY
        scrollY = savedState.scrollY
        super.onRestoreInstanceState(savedState.superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.prevScrollY = prevScrollY
        savedState.scrollY = scrollY
        return savedState
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The thumb moves first, then super runs, then the list listeners and the callbacks are
        // told, and firstScroll is cleared last.
        if (scrollBar != null) {
            scrollBar!!.changeThumbPosition(t)
        }

        super.onScrollChanged(l, t, oldl, oldt)
        notifyScrollChanged(l, t, dragging)
        scrollViewCallbacks?.onScrollChanged(t, firstScroll, dragging)
        firstScroll = false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // On UP or CANCEL the offset is compared with the one at DOWN: down at 100 and up at 250
        // gives UP, up at 40 gives DOWN, up at 100 gives STOP.
        scrollViewCallbacks?.let { callbacks ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downScrollY = getScrollY()
                    firstScroll = true
                    callbacks.onDownMotionEvent()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callbacks.onUpOrCancelMotionEvent(
                    when {
                        getScrollY() > downScrollY -> ScrollState.UP
                        getScrollY() < downScrollY -> ScrollState.DOWN
                        else -> ScrollState.STOP
                    })
            }
        }
        // A copy used for offset bookkeeping; every path below recycles it.
        val event = MotionEvent.obtain(ev)
        if (scrollBar != null) {
            val barEv = MotionEvent.obtain(ev)
            // The bar gets its own copy moved into its coordinates; if it handles the event, the
            // page and the nested parent never see it.
            barEv.setLocation(ev.x - scrollBar!!.x, ev.y - scrollBar!!.y)
            val handled = scrollBar!!.handleEvent(barEv)
            barEv.recycle()
            if (handled) {
                event.recycle()
                return true
            }
        }

        // 중첩 스크롤로 밀려난 만큼 터치 위치를 보정
        val action = MotionEventCompat.getActionMasked(ev)
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated parent offset.
            totalOffsetY = 0
        }
        val y = ev.y.toInt()

        // The original event is shifted by the parent's accumulated movement before it reaches
        // super at the end.
        ev.offsetLocation(0f, totalOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                event.recycle()
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up; lastTouchY 500 and y 480 give dy 20.
                var dy = lastTouchY - y
                // The parent may consume part first; if it takes all of dy, the move is reported
                // unhandled and the page does not get it.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffsetInWindow)) {
                    dy -= scrollConsumed[1]
                    if (dy == 0) {
                        event.recycle()
                        return false
                    }
                    event.offsetLocation(0f, scrollOffsetInWindow[1].toFloat())
                    totalOffsetY += scrollOffsetInWindow[1]
                }
                val oldY = getScrollY()
                // Measures the next move from where the finger is after the window moved.
                lastTouchY = y - scrollOffsetInWindow[1]
                // Only finger movement toward the page top is offered to the parent afterwards:
                // oldY 10 and dy -30 give newScrollY 0, dyConsumed -10 and dyUnconsumed -20.
                if (dy < 0) {
                    val newScrollY = max(0, oldY + dy)
                    val dyConsumed = newScrollY - oldY
                    val dyUnconsumed = dy - dyConsumed
                    if (dispatchNestedScroll(0, newScrollY - dyUnconsumed, 0, dyUnconsumed, scrollOffsetInWindow)) {
                        lastTouchY -= scrollOffsetInWindow[1]
                        event.offsetLocation(0f, scrollOffsetInWindow[1].toFloat())
                        totalOffsetY += scrollOffsetInWindow[1]
                    }
                }
                event.recycle()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
                stopNestedScroll()
                event.recycle()
            }
        }

        // Passes the original event, shifted by totalOffsetY, to the web view.
        return super.onTouchEvent(ev)
    }

    fun setOverScrolledListener(overScrolledListener: OverScrolledListener) {
        this.overScrolledListener = overScrolledListener
    }

    fun setScrollBar(scrollBar: TmonWebViewScrollBar) {
        this.scrollBar = scrollBar
    }

    /** Asked, when the page's input wants the keyboard, whether it may show now. */
    fun setKeyboardVisibilityCheck(check: KeyboardVisibilityCheckInterface?) {
        keyboardVisibilityCheck = check
    }

    /**
     * When a check is set, its answer alone decides whether this view acts as a text editor.
     */
    override fun onCheckIsTextEditor(): Boolean = keyboardVisibilityCheck?.canShowKeyboard() ?: super.onCheckIsTextEditor()

    /**
     * Told of the page's scroll position as it changes, of the finger going down, and on its going
     * up of where the page went meanwhile (UP for further down the page, DOWN for back up).
     */
    fun setScrollViewCallbacks(callbacks: ObservableScrollViewCallbacks?) {
        scrollViewCallbacks = callbacks
    }

    /**
     * Null is ignored and duplicates are kept; notifyScrollChanged calls them in the order added.
     */
    fun addScrollViewCallbacks(scrollViewCallbacks: ScrollChangedListener?) {
        if (scrollViewCallbacks != null) {
            scrollChangedListenerList.add(scrollViewCallbacks)
        }
    }


    /**
     * This and the following nested-scroll members delegate to the helper, which keeps the nested
     * parent and the enabled flag.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }


    /**
     * Used with getCurrentScrollPosition and the range for the scroll bar's thumb size and
     * position.
     */
    override fun getContentsVerticalScrollExtent(): Int {
        return computeVerticalScrollExtent()
    }

    override fun getCurrentScrollPosition(): Int {
        return computeVerticalScrollOffset()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent()
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled()
    }

    override fun onScrollPositionChange(scrollPos: Int) {
        // Called back by the scroll bar; horizontal offset is always reset to 0.
        scrollTo(0, scrollPos) // vertical scroll 만
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }

    /**
     * Fields are written in the order prevScrollY then scrollY, and the Parcel constructor must
     * read them back in that same order.
     */
    class SavedState : View.BaseSavedState {
        var prevScrollY: Int = 0
        var scrollY: Int = 0

        constructor(superState: Parcelable?) : super(superState)
        private constructor(`in`: Parcel) : super(`in`) {
            prevScrollY = `in`.readInt()
            scrollY = `in`.readInt()
        }


        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(prevScrollY)
            out.writeInt(scrollY)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Receives the horizontal and vertical offsets after each scroll and whether a touch drag was
     * in progress.
     */
    interface ScrollChangedListener {
        fun onScrollChanged(hScroll: Int, vScroll: Int, isDragging: Boolean)
    }
}
