/*
 * Animates expandedImageView between the thumbnail's on-screen rectangle and its own, by moving
 * X/Y and scaling from a top-left pivot. Both rectangles are measured in parent-local coordinates
 * at construction and measured again whenever the width or height ratio is not finite, for example
 * when a view had no visible area yet. zoomImageFromThumb and zoomOut each cancel any running
 * animation, start a four-property AnimatorSet, store it in animator, and update currentState from
 * its start and end callbacks. resetThumbBound re-reads only the thumbnail rectangle for when the
 * thumbnail has moved.
 */
package com.veltevik.home.recommend.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator

class ZoomAnimationHelper(val parent: View,
                          val thumbView: View,
                          val expandedImageView: View) {

    /**
     * A cancel does not update the state, so after one it stays ZOOMING_IN or ZOOMING_OUT until
     * another animation starts.
     */
    enum class State {
        ZOOMING_IN,
        ZOOMING_OUT,
        ZOOMED_IN,
        ZOOMED_OUT
    }

    /**
     * Added to each new set after the internal listener, for callers to react to start or end.
     */
    var onZoomIn: Animator.AnimatorListener? = null
    var onZoomOut: Animator.AnimatorListener? = null
    private var thumbBounds = RectF()
    private var expandedBounds = RectF()
    /**
     * The running set, or null once it ends or is cancelled.
     */
    private var animator: Animator? = null
    private var duration = 150
    var currentState: State = State.ZOOMED_OUT

    init {
        calculateBounds()
    }

    /**
     * Global visible rectangles are shifted by the parent's global offset; e.g. parent at (0, 200)
     * and thumbnail at (40, 260) give thumbnail bounds starting at (40, 60).
     */
    private fun calculateBounds() {
        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val parentBoundsInt = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startBoundsInt)
        expandedImageView.getGlobalVisibleRect(finalBoundsInt)
        parent.getGlobalVisibleRect(parentBoundsInt, globalOffset)
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)

        thumbBounds = RectF(startBoundsInt)
        expandedBounds = RectF(finalBoundsInt)
    }

    /**
     * Puts the view back at full size in its own bounds after an end or cancel; its visibility is
     * left unchanged.
     */
    private fun resetExpandedImageView() {
        expandedImageView.x = expandedBounds.left
        expandedImageView.y = expandedBounds.top
        expandedImageView.scaleX = 1f
        expandedImageView.scaleY = 1f
    }

    /**
     * Uses the parent rectangle only for its global offset; expandedBounds is kept.
     */
    fun resetThumbBound() {
        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startBoundsInt)
        parent.getGlobalVisibleRect(finalBoundsInt, globalOffset)
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        thumbBounds = RectF(startBoundsInt)
    }

    fun zoomImageFromThumb() {
        animator?.cancel()

        // E.g. a 100x100 thumbnail and a 400x300 expanded view give 0.25 and about 0.333; a
        // zero-width expanded view gives Infinity or NaN.
        var startScaleX = thumbBounds.width() / expandedBounds.width()
        var startScaleY = thumbBounds.height() / expandedBounds.height()

        if (isValidScale(startScaleX, startScaleY).not()) {
            calculateBounds()
            startScaleX = thumbBounds.width() / expandedBounds.width()
            startScaleY = thumbBounds.height() / expandedBounds.height()
            if (isValidScale(startScaleX, startScaleY).not()) {
                return
            }
        }

        expandedImageView.visibility = View.VISIBLE

        // The top-left pivot keeps the scaled view's corner at X/Y, so the corner moves from the
        // thumbnail's corner to the expanded one.
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        val set = AnimatorSet()
        // The four animators run together, from thumbnail bounds to full size.
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, thumbBounds.left, expandedBounds.left)).apply {
            with(ObjectAnimator.ofFloat(expandedImageView, View.Y, thumbBounds.top, expandedBounds.top))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScaleX, 1f))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScaleY, 1f))
        }
        set.duration = duration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                animator = null
                resetExpandedImageView()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                currentState = State.ZOOMING_IN
            }

            override fun onAnimationEnd(animation: Animator) {
                currentState = State.ZOOMED_IN
                animator = null
                resetExpandedImageView()
            }
        })
        onZoomIn?.let {
            set.addListener(it)
        }
        set.start()
        animator = set
    }

    fun zoomOut() {
        // A cancel here runs onAnimationCancel at once, which resets the view to full size, so the
        // zoom-out starts from the expanded bounds.
        animator?.cancel()

        var startScaleX = thumbBounds.width() / expandedBounds.width()
        var startScaleY = thumbBounds.height() / expandedBounds.height()

        if (isValidScale(startScaleX, startScaleY).not()) {
            calculateBounds()
            startScaleX = thumbBounds.width() / expandedBounds.width()
            startScaleY = thumbBounds.height() / expandedBounds.height()
            if (isValidScale(startScaleX, startScaleY).not()) {
                return
            }
        }

        val set = AnimatorSet()
        // Single-value animators start from the view's current values, which are full size after
        // the reset, and end at the thumbnail's position and scale.
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, thumbBounds.left)).apply {
            with(ObjectAnimator.ofFloat(expandedImageView, View.Y, thumbBounds.top))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScaleX))
            with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScaleY))
        }
        set.duration = duration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                animator = null
                resetExpandedImageView()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                currentState = State.ZOOMING_OUT
            }

            override fun onAnimationEnd(animation: Animator) {
                currentState = State.ZOOMED_OUT
                animator = null
                resetExpandedImageView()
            }
        })
        onZoomOut?.let {
            set.addListener(it)
        }
        set.start()
        animator = set
    }

    /**
     * Only infinite and NaN values are rejected; a zero ratio passes.
     */
    private fun isValidScale(x: Float, y: Float): Boolean {
        return !x.isInfinite() && !x.isNaN() && !y.isInfinite() && !y.isNaN()
    }
}
