package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.veltevik.R

/**
 * Shows each like reaction as a heart that floats up and fades out. At most maxCount hearts are on
 * screen at once; reactions beyond that are dropped.
 */
class ReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var maxCount: Int = DEFAULT_MAX_COUNT

    fun addReaction() {
        if (childCount >= maxCount) return
        val heart = ImageView(context).apply {
            setImageResource(R.drawable.mytmon_noticenter_ic_like_on_v40)
        }
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        val rise = if (height > 0) height.toFloat() else resources.displayMetrics.density * RISE_DP
        heart.animate()
            .translationY(-rise)
            .alpha(0f)
            .setDuration(DURATION_MS)
            .withEndAction { removeView(heart) }
            .start()
    }

    companion object {
        const val DEFAULT_MAX_COUNT = 10
        private const val RISE_DP = 200f
        private const val DURATION_MS = 1500L
    }
}
