package com.veltevik.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.veltevik.R

/**
 * The heart of a wish ("like") toggle. setLikeIcon shows it filled or empty; playAnimation makes
 * it pop when a wish is added. While it pops, a tap on it goes to the custom click listener
 * (such as a move to the wish list); the landing target names the kind of wish for that move.
 */
class LikeForWishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private var isLiked = false
    private var darkMode = false
    var lottieClickLandingTarget: String? = null
        private set
    private var lottieCustomClickListener: (() -> Unit)? = null

    fun initialize() {
        if (iconView.parent == null) {
            addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        setLikeIcon(false)
    }

    /** The empty heart in white, for dark backgrounds. */
    fun setDarkModeResource() {
        darkMode = true
        setLikeIcon(isLiked)
    }

    /** A null state shows the empty heart. */
    fun setLikeIcon(isLike: Boolean?) {
        isLiked = isLike == true
        iconView.setImageResource(if (isLiked) R.drawable.mytmon_noticenter_ic_like_on_v40 else R.drawable.mytmon_noticenter_ic_like_off_v40)
        if (darkMode && !isLiked) iconView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN) else iconView.clearColorFilter()
        iconView.isSelected = isLiked
    }

    fun playAnimation() {
        iconView.setOnClickListener { lottieCustomClickListener?.invoke() }
        iconView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            iconView.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction {
                iconView.setOnClickListener(null)
                iconView.isClickable = false
            }.start()
        }.start()
    }

    fun setLottieClickLandingTarget(target: String?) {
        lottieClickLandingTarget = target
    }

    fun setLottieCustomClickListener(listener: (() -> Unit)?) {
        lottieCustomClickListener = listener
    }
}
