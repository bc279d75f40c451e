/*
 * Stacks a ripple view under an image view, both filling the frame. Glide loads the image with a
 * circle crop, and the ripple is an oval tinted with the RippleType's colour. playRippleEffect
 * cancels any running set before starting a new one that repeats without end. The animation stops
 * only through hideRippleEffect or hide.
 */
package com.veltevik.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.veltevik.R

/** A creator's round profile image with a ring that pulses while the creator is on air. */
class ProfileRippleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The ARGB literal is larger than Int.MAX_VALUE, so it is written as a Long and converted with
     * toInt().
     */
    enum class RippleType(val color: Int) { Live(0xFFFF5A2E.toInt()) }

    /** Profile sizes, each with the size of its ripple. */
    enum class ProfileType(@DimenRes val rippleSize: Int) { Size32(R.dimen.live_profile_ripple_size_32) }

    private val ripple = View(context).apply {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
        // Stays invisible until playRippleEffect; an idle profile shows no ring.
        visibility = INVISIBLE
    }
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var animator: AnimatorSet? = null

    val isRippleAnimating: Boolean
        get() = animator?.isRunning == true

    init {
        // Added before the image so it draws behind it; once scaled past 1 it shows as a ring
        // around the image's edges.
        addView(ripple, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setProfileImage(url: String?) {
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    fun setProfileImage(@DrawableRes resId: Int) {
        Glide.with(this).load(resId).apply(RequestOptions.circleCropTransform()).into(image)
    }

    fun playRippleEffect(type: RippleType) {
        // Cancelling first means two animator sets never drive the same ripple view at once.
        hideRippleEffect()
        (ripple.background as GradientDrawable).setColor(type.color)
        ripple.visibility = VISIBLE
        // Each one-second-and-a-fifth cycle scales the ripple from 1 to 1.3 times its size while
        // fading alpha from 0.8 to 0.
        val scaleX = ObjectAnimator.ofFloat(ripple, SCALE_X, 1f, 1.3f)
        val scaleY = ObjectAnimator.ofFloat(ripple, SCALE_Y, 1f, 1.3f)
        val alpha = ObjectAnimator.ofFloat(ripple, ALPHA, 0.8f, 0f)
        // Repeat is set on each child animator, because AnimatorSet has no repeat count of its
        // own. The set therefore never ends, and isRippleAnimating stays true until it is
        // cancelled.
        listOf(scaleX, scaleY, alpha).forEach { it.repeatCount = ValueAnimator.INFINITE }
        animator = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 1200
            start()
        }
    }

    fun hideRippleEffect() {
        animator?.cancel()
        animator = null
        ripple.visibility = INVISIBLE
    }

    fun hide() {
        hideRippleEffect()
        visibility = GONE
    }
}
