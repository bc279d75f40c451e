package com.veltevik.live.floating

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.veltevik.live.data.model.api.LiveContent

/**
 * A caption laid over the floating live player while it rests in its corner; it is taken off while
 * the window is dragged. The variants differ in what the caption tells.
 */
abstract class FloatingViewDecorator(private var floatingView: View, protected val liveContent: LiveContent) {

    private var caption: TextView? = null

    protected abstract fun captionText(): String?

    fun setFloatingView(view: View) {
        detachDecor()
        floatingView = view
    }

    fun attachDecor() {
        val parent = floatingView as? ViewGroup ?: return
        val text = captionText()
        if (caption != null || text.isNullOrEmpty()) return
        caption = TextView(parent.context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            maxLines = 1
            setPadding(8, 4, 8, 4)
        }
        parent.addView(caption, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
        ))
    }

    fun detachDecor() {
        caption?.let { (it.parent as? ViewGroup)?.removeView(it) }
        caption = null
    }

    /** The caption sits at the window's top edge, so it follows the window as it is. */
    fun updateTopTooltipPosition() {
        caption?.requestLayout()
    }
}

/** The live's title. */
class FloatingViewDecoratorA(floatingView: View, liveContent: LiveContent) : FloatingViewDecorator(floatingView, liveContent) {
    override fun captionText(): String? = liveContent.liveTitle
}

/** The creator's nickname. */
class FloatingViewDecoratorB(floatingView: View, liveContent: LiveContent) : FloatingViewDecorator(floatingView, liveContent) {
    override fun captionText(): String? = liveContent.ownerInfo?.ownerNickname
}

/** The first deal on sale in the live. */
class FloatingViewDecoratorC(floatingView: View, liveContent: LiveContent) : FloatingViewDecorator(floatingView, liveContent) {
    override fun captionText(): String? = liveContent.deals?.firstOrNull()?.dealTitle
}

/** The live's description. */
class FloatingViewDecoratorD(floatingView: View, liveContent: LiveContent) : FloatingViewDecorator(floatingView, liveContent) {
    override fun captionText(): String? = liveContent.liveDesc
}
