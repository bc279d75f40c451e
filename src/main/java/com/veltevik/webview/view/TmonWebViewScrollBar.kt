/*
 * Draws a draggable vertical thumb beside web content and converts between the content's scroll
 * offset and the thumb's place on a track. The host passes content scrolling in through
 * changeThumbPosition and forwards touches to handleEvent. While the thumb is dragged it follows
 * the finger, and the matching scroll offset goes out through the IScrollPositionChangeListener.
 * Both conversions need the IWebViewDimensionListener for the content height: without it, content
 * scrolling doesn't move the thumb and dragging reports no offset. Track geometry is rebuilt on
 * every layout, and touches are ignored until setLockedScrollbar(false).
 */
package com.veltevik.webview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.tmoncommon.util.Log
import com.veltevik.webview.interfaces.IScrollPositionChangeListener
import com.veltevik.webview.interfaces.IWebViewDimensionListener
import java.util.Collections

/**
 * 상품상세 세로 수직 스크롤바 View
 */

class TmonWebViewScrollBar @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Vertical range the finger is clamped to: inset from the top by half the thumb height plus
     * the top padding, and its bottom is the view height minus half the thumb height plus the
     * bottom padding.
     */
    private val trackBounds: Rect
    private val scrollTrackPadding: Rect
    private val thumbBounds: Rect
    private var thumbDrawable: Drawable? = null
    private var thumbWidth = 0
    private var thumbHeight = 0
    private var thumbOffset = 0
    private var scrollPosition = 0
    private var scrollPositionListener: IScrollPositionChangeListener? = null
    private var dimensionListener: IWebViewDimensionListener? = null
    private var dragging = false
    /**
     * Minimum spread of recent touch Y values that lets a move through even when its direction
     * flips; set in updateLayout.
     */
    private var scrollThreshold = 0f
    private val thresholdFactor = 0.3f
    private val historySize = 7
    /**
     * Rolling window of the last historySize (7) touch Y values, read by checkScrollDirection.
     */
    private val scrollYHistory: ArrayList<Float> = ArrayList(historySize)
    /**
     * Starts locked, so handleEvent rejects every touch until setLockedScrollbar(false) is called.
     */
    private var lockedScrollbar = true
    private fun drawThumb(canvas: Canvas) {
        if (thumbDrawable != null) {
            thumbDrawable!!.bounds = thumbBounds
            thumbDrawable!!.draw(canvas)
        }
    }

    fun updateLayout() {
        if (thumbDrawable != null) {
            thumbWidth = thumbDrawable!!.minimumWidth
            thumbHeight = thumbDrawable!!.minimumHeight
        }
        thumbOffset = thumbHeight / 2
        trackBounds[0, thumbOffset + scrollTrackPadding.top, width] = height - thumbOffset + scrollTrackPadding.bottom
        thumbBounds[0, 0, thumbWidth] = thumbHeight
        // 0.3 percent of the vertical scroll extent; for example, an extent of 2000 gives a
        // threshold of 6 pixels.
        scrollThreshold = computeVerticalScrollExtent() * thresholdFactor / 100
    }

    /**
     * Filters finger jitter during a drag by pushing touchY into the 7-slot window and returning
     * true when the full window moves one way (flat steps don't count as a turn), or when the
     * max-min spread exceeds scrollThreshold; any exception yields false.
     */
    private fun checkScrollDirection(touchY: Float): Boolean {
        var goOn = false
        try {
            val HISTORY_SIZE = historySize
            val count = scrollYHistory.size
            var isSameDirection = false
            if (count >= HISTORY_SIZE) {
                scrollYHistory.removeAt(0)
            }
            scrollYHistory.add(touchY)
            val min = Collections.min(scrollYHistory)
            val max = Collections.max(scrollYHistory)
            // count is the size before the add, so this only holds once the window is full with 7
            // values, giving 6 steps to compare.
            if (count > HISTORY_SIZE - 2) {
                var direction: ScrollDirection = ScrollDirection.NEUTRAL
                var i = 0
                while (i < HISTORY_SIZE - 1) {
                    val d: Float = scrollYHistory[i] - scrollYHistory[i + 1]
                    if (d > 0) {
                        if (direction == ScrollDirection.UP) break
                        direction = ScrollDirection.DOWN
                    } else if (d < 0) {
                        if (direction == ScrollDirection.DOWN) break
                        direction = ScrollDirection.UP
                    }
                    i++
                }
                // 방향 전환 없이 끝까지 확인한 경우
                isSameDirection = i == HISTORY_SIZE - 1
            }
            if (isSameDirection || Math.abs(max - min) > scrollThreshold) {
                goOn = true
            }
        } catch (e: Exception) {
            Log.d(e.message)
        }
        return goOn
    }

    /**
     * Ignored while dragging, so scroll updates from the content don't fight the finger. Thumb top
     * = trackHeight * y / (scrollRange - viewHeight), clamped to 0..trackHeight. For example,
     * track 1000, range 5000, height 1000 and y 2000 give 1000*2000/4000 = 500.
     */
    fun changeThumbPosition(y: Int) {
        if (dragging) {
            return
        }
        scrollPosition = y
        var thumbCurPos = 0f
        if (dimensionListener != null) {
            thumbCurPos = trackBounds.height() * y.toFloat() / (dimensionListener!!.contentsVerticalScrollRange - height)
            if (thumbCurPos < 0) {
                thumbCurPos = 0f
            } else if (thumbCurPos > trackBounds.height()) {
                thumbCurPos = trackBounds.height().toFloat()
            }
            thumbBounds.offsetTo(thumbBounds.left, thumbCurPos.toInt())
        }
        invalidate(thumbBounds)
    }

    /**
     * Inverse of changeThumbPosition: clamps the finger into trackBounds, centres the thumb on it
     * (top = y - thumbOffset), then maps back with scroll = thumbTop * (range - height) /
     * trackHeight. For example, thumbTop 500, range 5000, height 1000 and track 1000 give 2000.
     */
    private fun dragThumb(touchX: Float, touchY: Float, oldThumbDrawBounds: Rect) {
        var touchY: Int = touchY.toInt()
        if (touchY < trackBounds.top) {
            touchY = trackBounds.top
        } else if (touchY > trackBounds.bottom) {
            touchY = trackBounds.bottom
        }
        val thumbPosY: Float = (touchY - thumbOffset).toFloat()
        thumbBounds.offsetTo(thumbBounds.left, thumbPosY.toInt())
        invalidate(oldThumbDrawBounds)
        if (dimensionListener != null) {
            var scrollPos: Float = thumbPosY * (dimensionListener!!.contentsVerticalScrollRange - height) / trackBounds.height()
            if (scrollPositionListener != null) {
                scrollPositionListener!!.onScrollPositionChange(scrollPos.toInt())//webview scroll 이동
            }
            scrollPosition = scrollPos.toInt() // 위치 저장.
        }
    }

    /**
     * Returns true while a drag is in progress, so the caller can consume the event. ACTION_DOWN
     * only starts a drag when it lands on the thumb. ACTION_MOVE goes through the direction
     * filter. ACTION_UP ends the drag and always places the thumb at the release point.
     */
    fun handleEvent(event: MotionEvent): Boolean {
        if (lockedScrollbar) return false
        val x: Float = event.x
        val y: Float = event.y
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (thumbBounds.contains(x.toInt(), y.toInt())) {
                    dragging = true
                    // Clears the previous drag's values so they can't sway the filter for this
                    // one.
                    clearScrollHistory()
                    checkScrollDirection(y)
                    dragThumb(x, y, thumbBounds)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return dragging
                if (checkScrollDirection(y)) { // 같은 방향으로 계속 이동 중이거나 이동 폭이 임계값을 넘으면 그 위치로 이동
                    dragThumb(x, y, thumbBounds)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) return dragging
                dragging = false
                clearScrollHistory()
                dragThumb(x, y, thumbBounds)
            }
        }
        return dragging // 상품상세 스크롤바 감지 중(드래깅) 여부
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawThumb(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Track and thumb geometry depend on the view size, so they are rebuilt after every
        // layout.
        updateLayout()
    }

    fun registerContentsViewDimensionInterface(listener: IWebViewDimensionListener) {
        dimensionListener = listener
    }

    fun setScrollPosChangeListener(listener: IScrollPositionChangeListener) {
        scrollPositionListener = listener
    }

    /**
     * Rebuilds trackBounds right away with the current thumbOffset and size, so new padding
     * applies without waiting for a layout.
     */
    fun setScrollTrackOffset(left: Int, top: Int, right: Int, bottom: Int) {
        scrollTrackPadding[left, top, right] = bottom
        trackBounds[0, thumbOffset + scrollTrackPadding.top, width] = height - thumbOffset + scrollTrackPadding.bottom
    }

    fun clearScrollHistory() {
        scrollYHistory.clear()
    }

    internal enum class ScrollDirection {
        NEUTRAL, UP, DOWN
    }

    /**
     * Re-applies the last known scroll offset to the thumb, for example after the track or content
     * dimensions have changed.
     */
    fun redrawThumbCurrentPosision() {
        changeThumbPosition(scrollPosition)
    }

    fun setLockedScrollbar(isLocked: Boolean) {
        lockedScrollbar = isLocked
    }

    /**
     * Runs after the property initializers; the thumb drawable must resolve, because its size is
     * read with !!.
     */
    init {
        scrollTrackPadding = Rect(0, 0, 0, 0)
        trackBounds = Rect(0, 0, 0, 0)
        thumbBounds = Rect(0, 0, 0, 0)
        thumbDrawable = ContextCompat.getDrawable(this.context, R.drawable.detail_scroll_v40)
        thumbWidth = thumbDrawable!!.minimumWidth
        thumbHeight = thumbDrawable!!.minimumHeight
    }
}
