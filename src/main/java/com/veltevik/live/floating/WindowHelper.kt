/*
 * Adds one view at a time to the WindowManager as an overlay and keeps its LayoutParams as the
 * single record of its place. placeAt turns a corner index, the screen size and the top and bottom
 * padding into x and y; each change (resize, rotation, drag, snap) writes those params and pushes
 * them through update. DragListener reads raw touch coordinates and reports through
 * GestureListener for taps, dismissals and corner changes, and through DecoratorActionListener so
 * a caption can be taken off while moving and put back after. hasPermission is the overlay check
 * callers can make before attachView.
 */
package com.veltevik.live.floating

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import kotlin.math.abs

/**
 * Puts the floating player's view in a window over other apps, in one of four corners
 * (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right). Dragging moves it to the nearest
 * corner; a fling off the side closes it when swipe-close is on; a tap is a click.
 */
class WindowHelper(context: Context) {

    interface GestureListener {
        fun onChangedViewPosition(newPosition: Int)
        fun onSwipeDismiss()
        fun onClick()

        companion object {
            // Any index outside 0 to 2, negatives and larger numbers included, gives the
            // bottom-right label.
            @JvmStatic
            fun positionToString(position: Int): String = when (position) {
                0 -> "좌상"
                1 -> "우상"
                2 -> "좌하"
                else -> "우하"
            }
        }
    }

    interface DecoratorActionListener {
        /**
         * Called after the view is added to the window and again after each drag that ends in a
         * snap.
         */
        fun onAttach()
        /**
         * destory is false when attachView clears the old view first, and the caller's value
         * otherwise.
         */
        fun onDetach(destory: Boolean)
        /**
         * Called once per drag, when the finger first moves past the touch slop.
         */
        fun onFloatingViewMove()
    }

    private val appContext = context.applicationContext
    private val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Used only for delayed adds; detachView removes all its callbacks, so a detach cancels an add
     * that has not run.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Distance in pixels a finger must move before a touch counts as a drag instead of a tap.
     */
    private val touchSlop = ViewConfiguration.get(appContext).scaledTouchSlop

    private var gestureListener: GestureListener? = null
    private var decoratorActionListener: DecoratorActionListener? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Starts at 3 (bottom-right) until attachView or a drag sets it.
     */
    private var position = 3
    private var paddingTop = 0
    private var paddingBottom = 0
    /**
     * Read once here; after a rotation callers pass the new size through onConfigurationChanged,
     * or corners are computed from the old size.
     */
    private var screenWidth = appContext.resources.displayMetrics.widthPixels
    private var screenHeight = appContext.resources.displayMetrics.heightPixels
    private var swipeCloseEnable = true
    private var tooltipEnable = true

    /**
     * Set as soon as attachView runs, even when the add is delayed, so hasAttachedView can be true
     * before the view is in the window.
     */
    var attachedView: View? = null
        private set

    fun hasAttachedView(): Boolean = attachedView != null

    fun setGestureListener(listener: GestureListener?) {
        gestureListener = listener
    }

    fun setDecoratorActionListener(listener: DecoratorActionListener?) {
        decoratorActionListener = listener
    }

    fun setPadding(top: Int, bottom: Int) {
        paddingTop = top
        paddingBottom = bottom
    }

    fun setSwipeCloseEnable(enable: Boolean) {
        swipeCloseEnable = enable
    }

    fun setTooltipEnable(enable: Boolean) {
        tooltipEnable = enable
    }

    fun attachView(
        view: View, width: Int, height: Int, position: Int, touchable: Boolean,
        tooltipGuide: Boolean, effect: Boolean, delay: Long
    ) {
        // Clears any previous view and pending add first, so only one view is managed; the old
        // view's listener hears onDetach(false).
        detachView(false)
        this.position = position
        // From API 26 a window over other apps must use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // NOT_FOCUSABLE leaves key input to the app underneath; LAYOUT_NO_LIMITS lets x go past a
        // screen edge while dragging, which the swipe-close test needs; TOP|START gravity makes x
        // and y count from the top-left.
        val params = WindowManager.LayoutParams(
            width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
        layoutParams = params
        placeAt(position, params)
        attachedView = view
        // Drag handling is installed only when touchable.
        if (touchable) view.setOnTouchListener(DragListener())
        // The view starts fully transparent and fades in over 300 ms once added.
        if (effect) view.alpha = 0f
        val add = Runnable {
            // The identity check drops a delayed add whose view was replaced meanwhile; the parent
            // check keeps a view from being added twice.
            if (attachedView === view && view.parent == null) {
                windowManager.addView(view, params)
                if (effect) view.animate().alpha(1f).setDuration(300).start()
                decoratorActionListener?.onAttach()
            }
        }
        // A delay of zero or less adds at once on the calling thread.
        if (delay > 0) handler.postDelayed(add, delay) else add.run()
    }

    fun detachView(destroy: Boolean) {
        handler.removeCallbacksAndMessages(null)
        val view = attachedView ?: return
        // Cleared before the listener runs, so a listener sees hasAttachedView as false.
        attachedView = null
        decoratorActionListener?.onDetach(destroy)
        // A view whose delayed add never ran has no parent and is not passed to the window
        // manager.
        if (view.parent != null) windowManager.removeViewImmediate(view)
    }

    fun resizeView(width: Int, height: Int, animate: Boolean) {
        val params = layoutParams ?: return
        params.width = width
        params.height = height
        // The view is re-placed in its current corner with the new size: width 400 at corner 1 on
        // a 1080 screen gives x 680.
        placeAt(position, params)
        update()
    }

    fun onConfigurationChanged(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
        layoutParams?.let { placeAt(position, it) }
        update()
    }

    fun hapticEffect() {
        attachedView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    /**
     * Even indexes are left and odd are right; 0 and 1 are top. Corner 3 on a 1080×1920 screen,
     * view 400×225, bottom padding 100: x = 1080 − 400 = 680, y = 1920 − 225 − 100 = 1595.
     */
    private fun placeAt(position: Int, params: WindowManager.LayoutParams) {
        params.x = if (position % 2 == 0) 0 else screenWidth - params.width
        params.y = if (position < 2) paddingTop else screenHeight - params.height - paddingBottom
    }

    private fun update() {
        val view = attachedView ?: return
        val params = layoutParams ?: return
        // Before a delayed add has run the view has no parent; the changed params are still kept
        // and used when it is added.
        if (view.parent != null) windowManager.updateViewLayout(view, params)
    }

    private inner class DragListener : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Without params nothing has been attached, so the touch is not consumed.
            val params = layoutParams ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the window moves under the finger.
                    downX = event.rawX; downY = event.rawY
                    startX = params.x; startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once past the slop on either axis, the touch stays a drag until the next
                    // down.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                        decoratorActionListener?.onFloatingViewMove()
                    }
                    if (dragging) {
                        // Offsets count from the down point, so the window follows the finger
                        // without jumping.
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        update()
                    }
                }
                // A release without dragging is a click. A drag leaving more than half the view
                // past a side edge closes it when swipe-close is on: width 400 on a 1080 screen
                // closes below x −200 or above 880, with no snap and no onAttach. Otherwise the
                // view snaps to the corner holding its center.
                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        gestureListener?.onClick()
                    } else if (swipeCloseEnable && (params.x < -params.width / 2 || params.x > screenWidth - params.width / 2)) {
                        gestureListener?.onSwipeDismiss()
                    } else {
                        // Center x 700 on a 1080 screen is past 540, so right; if bottom too, the
                        // corner is 2 + 1 = 3.
                        val right = params.x + params.width / 2 > screenWidth / 2
                        val bottom = params.y + params.height / 2 > screenHeight / 2
                        val newPosition = (if (bottom) 2 else 0) + (if (right) 1 else 0)
                        snapTo(newPosition, params)
                        // The listener hears only real changes, while onAttach below runs after
                        // every snap.
                        if (newPosition != position) {
                            position = newPosition
                            gestureListener?.onChangedViewPosition(newPosition)
                        }
                        decoratorActionListener?.onAttach()
                    }
                }
            }
            // Every event is consumed once params exist, so taps reach callers only through
            // onClick.
            return true
        }

        /**
         * placeAt writes the target into params, so the start point is read first; x and y then
         * move linearly over 200 ms.
         */
        private fun snapTo(position: Int, params: WindowManager.LayoutParams) {
            val fromX = params.x
            val fromY = params.y
            placeAt(position, params)
            val toX = params.x
            val toY = params.y
            // If the view is detached during the animation, update returns early because
            // attachedView is null.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener {
                    val f = it.animatedValue as Float
                    params.x = (fromX + (toX - fromX) * f).toInt()
                    params.y = (fromY + (toY - fromY) * f).toInt()
                    update()
                }
                start()
            }
        }
    }

    companion object {
        /**
         * Below API 23 drawing overlays needs no runtime grant; from 23 Settings.canDrawOverlays
         * decides; a null context gives false.
         */
        @JvmStatic
        fun hasPermission(context: Context?): Boolean =
            context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context))
    }
}
