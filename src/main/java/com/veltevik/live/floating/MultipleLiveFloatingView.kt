/*
 * Shows one inflated row per entry of a LiveAlarms value and highlights the row whose mediaNo
 * matches the focus item with an orange bold title and a playing Lottie animation. Assigning
 * liveAlarms rebuilds every row and resets the tracked animation. Clicks reach onClickListener
 * either through raw touches passed to onClickEvent, which hit-tests each row in screen
 * coordinates, or through per-row click listeners added by setEnableChildViewClickEvent. Both
 * paths map a row's position in the container to the same index in liveAlarmList, so rows must
 * stay in list order.
 */
package com.veltevik.live.floating

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView

class MultipleLiveFloatingView @JvmOverloads constructor(context : Context, attributeSet: AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val containerLive : ViewGroup by bindView(R.id.container_live)
    /**
     * The old animation is stopped before the rows are removed, so it is not left running. A null
     * value or null list leaves the container empty. A row is focused only when focusItem is
     * non-null and its mediaNo equals the row's.
     */
    var liveAlarms: LiveAlarms? = null
        set(value) {
            field = value
            stopFocusAnimation()
            containerLive.removeAllViews()
            value?.run {
                liveAlarmList?.run {
                    forEach { data ->
                        containerLive.addView(createItemView(containerLive, data, focusItem != null && focusItem?.mediaNo == data.mediaNo))
                    }
                }
            }
        }
    var onClickListener : ((IMediaData, Int)->Unit)? = null
    /**
     * Set by createItemView for a focused row; if several rows match, only the last one is kept
     * here.
     */
    private var playingView : LottieAnimationView? = null
    /**
     * These two buffers are reused by isPointInView so no objects are allocated per touch.
     */
    private val drawingRect = Rect()
    private val screenLocation = intArrayOf(0,0)

    init {
        inflate(context, R.layout.layout_multiple_floating_player, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun stopFocusAnimation() {
        playingView?.run {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        playingView = null
    }

    /**
     * The row is inflated without attaching; the caller adds it. The thumbnail is center-cropped
     * with 15dp corners, and the placeholder shows while it loads.
     */
    private fun createItemView(parent : ViewGroup, item : IMediaData, isFocus : Boolean) : View {
        LayoutInflater.from(parent.context).inflate(R.layout.layout_multiple_floating_player_inner_item, parent, false).apply {
            val ivIcon = findViewById<ImageView>(R.id.iv_icon)
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val lottiePlaying = findViewById<LottieAnimationView>(R.id.lottie_playing)
            GlideApp.with(this).load(item.thumbnailUrl).transforms(CenterCrop(), RoundedCorners(DIPManager.dp2px(this@MultipleLiveFloatingView.context, 15f))).placeholder(R.drawable.pf_img_00_default).into(ivIcon)
            tvTitle.text = item.liveTitle

            if (isFocus) {
                tvTitle.setTextColor(ContextCompat.getColor(this@MultipleLiveFloatingView.context, R.color.tmon_orange))
                tvTitle.setTypeface(tvTitle.typeface, Typeface.BOLD)
                lottiePlaying.visibility = View.VISIBLE
                lottiePlaying.playAnimation()
                playingView = lottiePlaying
            } else {
                lottiePlaying.visibility = View.GONE
            }
            return this
        }
    }

    /**
     * Example: a row drawn at screen (100, 400) with size 344x120 matches a touch at rawX 150,
     * rawY 450. The first hit row ends the loop; it returns true only if the list has an entry at
     * that index.
     */
    fun onClickEvent(event: MotionEvent): Boolean {
        val eventX = event.rawX.toInt()
        val eventY = event.rawY.toInt()
        var index = 0
        containerLive.children.forEach { child ->
            if (isPointInView(child, eventX, eventY)) {
                liveAlarms?.liveAlarmList?.getOrNull(index)?.let {
                    // The row's styling is not changed here; rows are restyled only when
                    // liveAlarms is reassigned.
                    stopFocusAnimation()
                    onClickListener?.invoke(liveAlarms?.liveAlarmList?.getOrNull(index) ?: return false, index)

                    liveAlarms?.updateFocusItem(it.mediaNo)

                    return@onClickEvent true
                }
                return false
            }

            index++
        }

        return false
    }

    private fun isPointInView(view: View, locationX: Int, locationY: Int): Boolean {
        view.getDrawingRect(drawingRect)
        view.getLocationOnScreen(screenLocation)
        // The drawing rect is in the view's local coordinates, so it is shifted by the on-screen
        // position to compare with raw touch coordinates.
        drawingRect.offset(screenLocation[0], screenLocation[1])
        return drawingRect.contains(locationX, locationY)
    }

    /**
     * Each index is captured when this is called, so call it after liveAlarms is set; rows built
     * later get no listener. Disabling also resets isClickable, because setting a listener had
     * made the row clickable.
     */
    fun setEnableChildViewClickEvent(enable : Boolean) {
        containerLive.children.forEachIndexed { index, child ->
            if (enable) {
                child.setOnClickListener {
                    dispatchItemClick(index, it)
                }
            } else {
                child.setOnClickListener(null)
                child.isClickable = false
            }
        }
    }

    /**
     * Does nothing when there is no listener or the index has no entry; unlike onClickEvent, it
     * neither stops the animation nor updates the focus.
     */
    private fun dispatchItemClick(index: Int, view: View) {
        onClickListener?.let {
            liveAlarms?.liveAlarmList?.getOrNull(index)?.let { item ->
                it.invoke(item, index)
            }
        }
    }

    companion object {
        const val MULTIPLE_FLOATING_WIDTH_DP = 172f
    }
}
