package com.veltevik.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose weight can be animated: boldness 0 draws the plain typeface, 1 draws it
 * stroked as bold, values between thicken the stroke step by step.
 */
class AnimateTypefaceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var boldness: Float = 0f
        set(value) {
            field = value
            paint.style = if (value > 0f) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
            paint.strokeWidth = value * textSize / BOLD_STROKE_RATIO
            invalidate()
        }

    /** An animator from the current boldness to the given one; the caller sets its delay and duration. */
    fun createBoldAnimator(toBoldness: Float): ValueAnimator {
        return ValueAnimator.ofFloat(boldness, toBoldness).apply {
            addUpdateListener { boldness = it.animatedValue as Float }
        }
    }

    companion object {
        private const val BOLD_STROKE_RATIO = 24f
    }
}
