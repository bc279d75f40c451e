/*
 * Shows a banner that wraps a MultipleLiveFloatingView for a set of live alarms. Assigning
 * liveAlarms rebuilds the child view, and the child's item clicks are forwarded to the registered
 * EventListener with this view as the source. Because the listener is read at click time, it may
 * be set before or after liveAlarms.
 */
package com.veltevik.live.notification

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.floating.MultipleLiveFloatingView
import com.veltevik.tmoncommon.util.DIPManager

class LiveBannerMultipleFloatingView : FrameLayout, ILiveBannerView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adds 8dp of padding on the left and 80dp at the bottom, none on the top or right.
        setPadding(DIPManager.dp2px(context, 8F), 0, 0, DIPManager.dp2px(context, 80F))
    }

    override fun getLayoutParamsForSize(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    var listener: ILiveBannerView.EventListener? = null
    override fun setEventListener(listener: ILiveBannerView.EventListener?) {
        this.listener = listener
    }

    /**
     * Every assignment, including one that repeats the same value, drops the old child first, so
     * the view never holds more than one floating view.
     */
    var liveAlarms: LiveAlarms? = null
        set(value) {
            field = value

            removeAllViews()

            // A null value leaves the banner empty.
            if (value == null) return

            val view = MultipleLiveFloatingView(context)
            view.liveAlarms = value
            view.onClickListener = { mediaData: IMediaData, index: Int ->
                this.listener?.onClickPlay(this, mediaData, index)
            }
            view.setEnableChildViewClickEvent(true)
            addView(view)
        }
}
