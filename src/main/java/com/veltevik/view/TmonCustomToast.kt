/*
 * Builds a short-duration toast whose view is a FrameLayout holding one centered TextView. Builder
 * creates both views with default colors and text size in its init block. Callers can then change
 * those views through the style lambdas, set the mutable properties and queue colored text lines.
 * build() applies background, padding, text style and text in that order, then wraps the
 * container, which show() attaches to a new Toast.
 */
package com.veltevik.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.tmoncommon.util.DIPManager

class TmonCustomToast private constructor(
    private val contentView: View
) {
    /**
     * Each call creates a new Toast around the same contentView, so every toast shown from one
     * instance displays the same view.
     */
    fun show() {
        Toast(contentView.context).apply {
            this.view = contentView
            duration = Toast.LENGTH_SHORT

            show()
        }
    }

    /**
     * Resource ids and sizes left at 0 mean "not set": build() applies only values greater than
     * zero, so init defaults or earlier style-lambda changes stay in place.
     */
    class Builder(val context: Context) {
        private val container = FrameLayout(context)
        private val textView = TextView(context)

        /**
         * Resolved once, when the Builder is constructed, and reused by init and by the
         * rounded-background branch of build().
         */
        private val defaultBgColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01)
        private val defaultTextColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01)

        var bgDrawableResId: Int = 0
        var bgColorResId: Int = 0
        var radius: Float = 0f
        var allPaddingDp: Float = 0f
        var paddingLeftDp: Float = 0f
        var paddingTopDp: Float = 0f
        var paddingRightDp: Float = 0f
        var paddingBottomDp: Float = 0f
        var textSizeDp = 0f
        var textColorResId = 0

        /**
         * Each entry pairs a line's text with the color resource used for its span in build().
         */
        private val textLines = mutableListOf<Pair<String, Int>>()
        /**
         * When non-null and non-empty, build() shows this as is and ignores textLines.
         */
        var forceSetText: CharSequence? = null

        /**
         * The container spans the width and wraps its height, and the text starts at 13dip in the
         * default color.
         */
        init {
            container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            container.setBackgroundColor(defaultBgColor)

            textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            textView.setTextColor(defaultTextColor)
            textView.gravity = Gravity.CENTER

            container.addView(textView)
        }

        /**
         * The lambda runs at once, so build() can later overwrite the text size, color or text it
         * sets whenever the matching Builder property is set.
         */
        fun applyTextViewStyle(applyFunction: TextView.() -> Unit): Builder {
            textView.applyFunction()
            return this
        }

        /**
         * The lambda runs at once, so a background or padding it sets is replaced by build() when
         * any background or padding property is positive.
         */
        fun applyViewGroupStyle(applyFunction: FrameLayout.() -> Unit): Builder {
            container.applyFunction()
            return this
        }

        @JvmOverloads
        fun appendTextLine(text: String, @ColorRes colorResId: Int = R.color.ux_std_tmon_sub_white_01): Builder {
            textLines.add(text to colorResId)
            return this
        }

        @JvmOverloads
        fun appendTextLine(@StringRes stringResId: Int, @ColorRes colorResId: Int = R.color.ux_std_tmon_sub_white_01): Builder {
            // The string resource is resolved when the line is appended, not in build().
            val string = context.getString(stringResId)
            textLines.add(string to colorResId)
            return this
        }

        /**
         * Background priority is bgDrawableResId, then a rounded rectangle when radius is
         * positive, then a plain bgColorResId. If none is set, the current background is kept.
         */
        fun build(): TmonCustomToast {
            // Background
            if (bgDrawableResId > 0) {
                container.setBackgroundResource(bgDrawableResId)
            } else if (radius > 0f) {
                // The rounded shape falls back to the default background color when no color
                // resource is set.
                val drawableColor = if (bgColorResId > 0) ContextCompat.getColor(context, bgColorResId) else defaultBgColor
                container.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(drawableColor)
                    cornerRadius = DIPManager.dp2px(radius).toFloat()
                }
            } else {
                if (bgColorResId > 0) container.setBackgroundResource(bgColorResId)
            }

            // Paddings
            if (allPaddingDp > 0f) {
                // A positive allPaddingDp overrides all four per-side values.
                val value = DIPManager.dp2px(allPaddingDp)
                container.setPadding(value, value, value, value)
            } else {
                // A non-positive side keeps its current padding. The list order matches setPadding's
                // left, top, right, bottom.
                listOf(paddingLeftDp to container.paddingLeft, paddingTopDp to container.paddingTop, paddingRightDp to container.paddingRight, paddingBottomDp to container.paddingBottom)
                    .map { (dp, current) -> if (dp <= 0f) current else DIPManager.dp2px(dp) }
                    .apply { container.setPadding(this[0], this[1], this[2], this[3]) }
            }

            // TextView properties
            if (textSizeDp > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
            if (textColorResId > 0) textView.setTextColor(ContextCompat.getColor(context, textColorResId))

            // Text
            if (forceSetText.isNullOrEmpty().not()) {
                textView.text = forceSetText
            } else if (textLines.isNotEmpty()) {
                val spannableBuilder = SpannableStringBuilder()
                // Example: ("A", red) and ("B", blue) give "A\n" with red over [0,2) and "B" with
                // blue over [2,3). Only lines before the last get a newline.
                for ((index, textInfo) in textLines.withIndex()) {
                    val filteredStart = spannableBuilder.length
                    val spannableColor = ForegroundColorSpan(ContextCompat.getColor(context, textInfo.second))
                    val line = StringBuilder(textInfo.first)
                    if (index < textLines.size - 1) line.append("\n")
                    spannableBuilder.apply { append(line) }.setSpan(spannableColor, filteredStart, spannableBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannableBuilder.removeSuffix("\n")
                textView.text = spannableBuilder
            }

            // The Toast itself is created later, in show().
            return TmonCustomToast(container)
        }
    }
}
