/*
 * Shows a tooltip bubble with a pointing anchor, inflated from one of three layouts that create
 * picks by Type. XML attributes, when present, set the anchor margin, the anchor gravity and the
 * message, and setAnchor turns the gravity into anchor margins. onMeasure caps the size with
 * boundedWidth and boundedHeight. showTooltip and hideTooltip animate the whole view, and
 * isVisible reads the resulting alpha.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.veltevik.R

class TooltipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int = R.layout.floating_player_tooltip
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        val TAG: String = TooltipView::class.java.simpleName

        @JvmStatic
        fun create(context: Context, type: Type) : TooltipView {
            val layout = when(type) {
                Type.Normal -> R.layout.floating_player_tooltip
                Type.Dark -> R.layout.floating_player_tooltip_dark
                Type.Simple -> R.layout.floating_player_tooltip_with_eye
            }
            return TooltipView(context, layoutId = layout)
        }
    }
    private val bgContainer: ViewGroup by lazy { findViewById(R.id.bg_container) }
    private val contentContainer : ViewGroup by lazy { findViewById(R.id.content_container) }
    private val anchorView: ImageView by lazy { findViewById(R.id.anchor_view) }
    private val tooltipMsgView: TextView by lazy { findViewById(R.id.tooltip_msg) }

    /**
     * The default here is replaced from the attributes in init before setAnchor reads it.
     */
    private var anchorMargin: Int = resources.getDimensionPixelSize(R.dimen.floating_player_anchor_margin)

    var boundedWidth = -1
    var boundedHeight = -1

    var showAnimDuration = 100L
    var hideAnimDuration = 100L

    /**
     * Each assignment overwrites the current message with the single or the multiple close text.
     */
    var isMultipleTooltip : Boolean = false
            set(value) {
                field = value
                if (value) {
                    setTooltipMsg(context?.getString(R.string.tooltip_msg_multiple_floating_close))
                } else {
                    setTooltipMsg(context?.getString(R.string.tooltip_msg_single_floating_close))
                }
            }

    /**
     * The view receives the value clamped to 0..1, and the getter reads the view, so setting 1.5
     * reads back as 1.0 and -0.2 reads back as 0.0.
     */
    var bgAlpha : Float = 0f
            get() = bgContainer.alpha
            set(value) {
                val normalizedValue = if (value > 1.0f) 1.0f else if (value < 0.0f) 0.0f else value
                bgContainer.alpha = normalizedValue
                field = value
            }

    init {
        inflate(context, layoutId, this)

        // attrs is null for views built through create, so those keep the default margin and the
        // layout's own text.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0)
            try {
                // styleable indices: 0 = anchor gravity, 1 = anchor margin, 2 = tooltip text
                anchorMargin = typedArray.getDimensionPixelSize(1,
                    resources.getDimensionPixelSize(R.dimen.floating_player_anchor_margin))
                setAnchor(typedArray.getInt(0,0))
                setTooltipMsg(typedArray.getString(2))
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * A bound applies only when it is at least 1 and smaller than the offered size, and the
     * parent's mode is kept. For example, AT_MOST 1080 with boundedWidth 600 becomes AT_MOST 600,
     * while a bound of 1200 or -1 leaves it at 1080. An UNSPECIFIED spec of size 0 is never
     * capped.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var adjustedWidthMeasureSpec = widthMeasureSpec
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        if (1 <= boundedWidth && boundedWidth < wSize) {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            adjustedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, mode)
        }

        var adjustedHeightMeasureSpec = heightMeasureSpec
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        if (1 <= boundedHeight && boundedHeight < hSize) {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            adjustedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, mode)
        }

        super.onMeasure(adjustedWidthMeasureSpec, adjustedHeightMeasureSpec)
    }

    /**
     * Margins change only when the anchor has FrameLayout params. Horizontal gravity is resolved
     * against the layout direction, so START and END act as LEFT or RIGHT. The margin goes on the
     * side the anchor hugs, and a gravity with no horizontal part is treated like LEFT. Only
     * CENTER_VERTICAL touches the vertical margins, clearing them; other vertical gravities keep
     * the existing top and bottom margins.
     */
    fun setAnchor(anchorPosition: Int) {
        var lp = anchorView.layoutParams as? FrameLayout.LayoutParams
        if (lp != null) {
            lp.gravity = anchorPosition
            val finalAnchorPosition = Gravity.getAbsoluteGravity(anchorPosition, ViewCompat.getLayoutDirection(this))
            val vertical = anchorPosition and Gravity.VERTICAL_GRAVITY_MASK
            when (finalAnchorPosition and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> {
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                }
                Gravity.RIGHT -> {
                    lp.leftMargin = 0
                    lp.rightMargin = anchorMargin
                }
                Gravity.LEFT -> {
                    lp.leftMargin = anchorMargin
                    lp.rightMargin = 0
                }
                else -> {
                    lp.leftMargin = anchorMargin
                    lp.rightMargin = 0
                }
            }

            when (vertical) {
                Gravity.CENTER_VERTICAL -> {
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                }
            }
        }

        // This runs even when the params are not FrameLayout ones.
        anchorView.requestLayout()
    }

    fun setAnimDuration(animDuration : Long) {
        showAnimDuration = animDuration
        hideAnimDuration = animDuration
    }

    /**
     * Animates from the current scale and alpha toward 1, with no starting values set here, so a
     * view already at 1 shows no change.
     */
    @JvmOverloads
    fun showTooltip(delay : Long = 0L, endAction : Runnable? = null) {
        animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setStartDelay(delay)
                .setDuration(showAnimDuration)
                .withEndAction(endAction)
                .start()
    }

    @JvmOverloads
    fun hideTooltip(delay : Long = 0L, endAction : Runnable? = null) {
        // Fades alpha only and leaves the scale as it was.
        animate()
                .alpha(0f)
                .setStartDelay(delay)
                .setDuration(hideAnimDuration)
                .withEndAction(endAction)
                .start()
    }

    /**
     * -1 is below the lower bound of 1 in onMeasure, so the height is no longer capped.
     */
    fun resetBoundedHeight() {
        boundedHeight = -1
    }

    fun resetBoundedWidth() {
        boundedWidth = -1
    }

    fun setContentPadding(padding: Int) {
        contentContainer.setPadding(padding, padding, padding, padding)
    }

    fun setTooltipMsg(msg : CharSequence?) {
        tooltipMsgView.text = msg ?: ""
    }

    /**
     * Half the anchor's laid-out height in integer pixels, so 25 gives 12; it is 0 before the
     * first layout.
     */
    fun getVisibleAnchorSize() : Int {
        return anchorView.height/2
    }

    fun getMsg() : String {
        return tooltipMsgView.text.toString()
    }

    /**
     * True only at exactly 1.0, so this returns false partway through showTooltip or hideTooltip.
     */
    fun isVisible() : Boolean {
        return alpha == 1.0f
    }

    enum class Type {
        Normal,
        Dark,
        Simple
    }
}
