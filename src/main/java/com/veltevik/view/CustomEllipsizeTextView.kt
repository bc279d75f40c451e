/*
 * Draws text itself, split into lines that fit the width, and adds "..." to the last allowed line
 * when maxLines cuts the text off. getTextHeight fills cutStrings by asking the paint how many
 * characters fit per line, and on a cut stores the leftover in remainingText and sets truncated.
 * onDraw then draws the stored strings one lineHeight apart. Measuring, a width change and a text
 * change each rerun the split, so drawing reflects the most recent call. The ellipsize setting
 * picks where "..." goes, and ellipsizeOffset sets how many characters are dropped to make room.
 */
package com.veltevik.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.veltevik.tmoncommon.util.DIPManager

open class CustomEllipsizeTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var paint: Paint? = null
    private var truncated = false
    // Number of trailing characters removed from the last drawn line before "..." is added; the
    // default is 2.
    private var ellipsizeOffset: Int = 2
    private val cutStrings = ArrayList<String>()
    private var remainingText: String = ""

    init {
        initPaint()
    }

    // Returns padding plus height; when height is 0 and width is positive, it returns lineHeight
    // times maxLines (at least 1) without padding.
    fun getTextHeight(txt: String, width: Int, height: Int): Int {
        var maxWidth = width
        val wrappedContent = paddingTop + height + paddingBottom
        if (maxWidth > 0) {
            // Narrows the break width by DIPManager.dp2px(4f) below the given width.
            maxWidth = width - DIPManager.dp2px(4f)

            var w = 0

            var line = 0
            var newTxt = txt
            cutStrings.clear()
            remainingText = ""
            do {
                val textPaint = paint ?: break
                // breakText measuring forward returns how many leading characters fit; the loop
                // ends when it returns 0, for example on empty remaining text.
                w = Math.min(textPaint.breakText(newTxt, true, maxWidth.toFloat(), null), newTxt.length)
                if (w > 0) {
                    cutStrings.add(newTxt.substring(0, w))
                    line++
                    newTxt = newTxt.substring(w)
                }
                // With maxLines 2 and 10 characters fitting per line, 25 characters give lines of
                // 10 and 10, then stop with 5 characters in remainingText; a maxLines of -1 never
                // cuts.
                if (maxLines != -1 && line == maxLines && !TextUtils.isEmpty(newTxt)) {
                    truncated = true // we need to perform ellipsize here!!!
                    remainingText = newTxt
                    break
                }
            } while (w > 0)
            return if (height == 0) {
                lineHeight * (if (maxLines < 1) 1 else maxLines)
            } else {
                wrappedContent
            }

        }
        return wrappedContent
    }

    private fun initPaint() {
        // Uses the TextView's own paint, syncing its color and size with the current text
        // settings.
        paint = getPaint()
        paint?.color = textColors.defaultColor
        paint?.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        if(paint == null) return
        canvas.save()
        // The first baseline sits below the top padding by the font's ascent.
        var vOffset = paddingTop + Math.abs(paint?.fontMetricsInt?.ascent ?: 0)
        for (i in 0..<cutStrings.size) {
            var string = cutStrings[i]
            // Only the final stored line gets an ellipsis, and only when it is line maxLines of a
            // cut text.
            if (i == cutStrings.size - 1 && i == maxLines - 1 && truncated) {
                when (ellipsizedProperty) {
                    // With offset 2, "abcdefghij" becomes "...abcdefgh"; the start variant also
                    // trims from the end.
                    ELLIPSIZE_START -> if (string.length - ellipsizeOffset > 0 && remainingText.isNotEmpty()) {
                        val subString = string.substring(0, string.length - ellipsizeOffset)
                        string = "..." + subString
                    }

                    ELLIPSIZE_END -> if (string.length - ellipsizeOffset > 0 && remainingText.isNotEmpty()) {
                        val subString = string.substring(0, string.length - ellipsizeOffset)
                        // With offset 2, "abcdefghij" becomes "abcdefgh...".
                        string = subString + "..."
                    }

                    ELLIPSIZE_NONE -> {}
                    else -> {}
                }
            }
            canvas.drawText(string, (paddingLeft).toFloat(), vOffset.toFloat(), paint as Paint)
            vOffset += lineHeight
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hintWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The previous measured height without padding, which is 0 on the first pass.
        val hintHeight = (measuredHeight - paddingTop - paddingBottom).coerceAtLeast(0)
        // The width is the spec's size whatever the measure mode.
        val measuredHeight = getTextHeight(text.toString(), hintWidth, hintHeight)
        setMeasuredDimension(hintWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only a width change reruns the split, because line breaking depends on width alone.
        if (w == oldw) return
        initPaint()
        getTextHeight(text.toString(), w, h)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (text == null) return
        initPaint()
        // Before layout the width is 0, so the split is skipped and cutStrings keeps its previous
        // lines.
        getTextHeight(text.toString(), width, height)
    }

    fun resetEllipSizeOffset(offset: Int) {
        ellipsizeOffset = offset
        // Redraws with the new offset without rerunning the split.
        postInvalidate()
    }

    // get current ellipsized property
    val ellipsizedProperty: Int
        get() = when (this.ellipsize) {
            TextUtils.TruncateAt.START -> CustomEllipsizeTextView.ELLIPSIZE_START
            TextUtils.TruncateAt.END -> CustomEllipsizeTextView.ELLIPSIZE_END
            else -> CustomEllipsizeTextView.ELLIPSIZE_NONE
        }

    // These values are only compared with each other in onDraw.
    companion object {
        const val ELLIPSIZE_START: Int = 100
        const val ELLIPSIZE_END: Int = ELLIPSIZE_START + 100
        const val ELLIPSIZE_NONE: Int = ELLIPSIZE_END + 100
    }
}
