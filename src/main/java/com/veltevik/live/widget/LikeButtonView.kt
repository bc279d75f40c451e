/*
 * Shows a like toggle made of a Lottie thumb, an optional label, a background image and a spacer.
 * Its look is set by one of three LikeBtnType values read from XML attributes. Clicks pass through
 * RxView, are dropped while the shared animatorSet runs, are throttled, and are reported through
 * onSubscribeClick; a click never changes the view itself. Callers then use setLikeView to jump to
 * a state or animateLikeView to animate toward one, and both record it in state. The Lottie file
 * is loaded only in setLikeView, so that call must come before animateLikeView can show a thumb.
 */
package com.veltevik.live.widget

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.R
import com.veltevik.live.entities.LikeState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LikeButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * These lookups resolve on first access, after init has already inflated the layout that holds
     * these ids.
     */
    private val likeLotti: LottieAnimationView by lazy { findViewById(R.id.like_lottie) }
    private val likeTv: AnimateTypefaceTextView by lazy { findViewById(R.id.like_txt) }
    private val likeBg: ImageView by lazy { findViewById(R.id.like_bg) }
    private val space: Space by lazy { findViewById(R.id.space) }

    /**
     * One shared set serves every like animation; isIdle checks it and cancelAnimations stops it.
     */
    private val animatorSet = AnimatorSet().apply {}

    /**
     * Renaming the property setter keeps it from clashing on the JVM with the setOnSubscribeClick
     * function below, which has the same signature.
     */
    @set:JvmName("setOnSubscribeClickValue")
    var onSubscribeClick: ((LikeState)-> Unit)? = null

    /** The same as setting onSubscribeClick, in the form its callers use. */
    fun setOnSubscribeClick(block: (LikeState) -> Unit) {
        onSubscribeClick = block
    }
    var state: LikeState = LikeState.UNLIKE

    /**
     * This is assigned only when attributes are present, so a view built without attributes throws
     * on the first method that reads it.
     */
    private lateinit var likeBtnType: LikeBtnType

    init {
        inflate(context, R.layout.tvon_like_view, this)
        attrs?.let {
            val styleAttribute = context.obtainStyledAttributes(
                attrs,
                R.styleable.LikeButtonView,
                0,0
            )
            // The attribute value is used as an ordinal, defaulting to ORANGE_THUMB; for example 2
            // picks WHITE_THUMB_TEXT, and a value of 3 or more throws.
            likeBtnType = LikeBtnType.values()[styleAttribute.getInt(0, LikeBtnType.ORANGE_THUMB.ordinal)]
            applySizeFromType()
            if(likeBtnType.text.isNotEmpty()) {
                likeTv.text = likeBtnType.text
                likeTv.visibility = VISIBLE
            } else {
                likeTv.visibility = GONE
            }
            // Only the white variant shows the spacer.
            if(likeBtnType == LikeBtnType.WHITE_THUMB_TEXT) {
                space.visibility = VISIBLE
            } else {
                space.visibility = GONE
            }
            styleAttribute.recycle()
        }
        // Clicks are subscribed whether or not attributes were given.
        subscribeClicks()
    }

    /**
     * bgWidth and bgHeight are dimension resource ids, not pixels; getDimenPixels converts them.
     */
    enum class LikeBtnType(val bgWidth: Int, val bgHeight: Int, val lottieFile: String, val text: String= "") {
        ORANGE_THUMB(R.dimen.like_btn_orange_thumb_width, R.dimen.like_btn_orange_thumb_height, "lottie/ic_like_orange.json"),
        ORANGE_THUMB_TEXT(R.dimen.like_btn_orange_thumb_text_width, R.dimen.like_btn_orange_thumb_text_height, "lottie/ic_like_orange.json", "좋아요"),
        WHITE_THUMB_TEXT(R.dimen.like_btn_orange_thumb_text_width, R.dimen.like_btn_orange_thumb_text_height, "lottie/ic_like_wh.json", "좋아요");
    }

    private fun applySizeFromType() {
        setBgSize(likeBtnType.bgWidth, likeBtnType.bgHeight)
    }

    private fun setLottieProgress(it: ValueAnimator) {
        // The cast holds because the only animator wired here is built with ofFloat.
        likeLotti.progress = it.animatedValue as Float
    }

    // Clicks are ignored while the like animation is still running
    private fun isIdle(anyView: Any) = !animatorSet.isRunning

    /**
     * A request for the current state does nothing. LIKE animates, UNLIKE snaps back without
     * animation, and any other value leaves the visuals alone but is still recorded.
     */
    fun animateLikeView(likeState: LikeState) {

        if (likeState == this.state) {
            return
        }

        when(likeState) {
            LikeState.LIKE -> playLikeAnimation()
            LikeState.UNLIKE -> {
                cancelAnimations()
                resetToUnlikedMode()
            }
            else -> {}
        }
        this.state = likeState
    }

    private fun subscribeClicks() {
        RxView.clicks(this)
            .filter { isIdle(it) }
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::notifySubscribeClick)
    }

    private fun notifySubscribeClick(anyView: Any) {
        // The value reported is whatever LikeState.otherState returns for the current state.
        onSubscribeClick?.let { it(LikeState.otherState(state)) }
    }

    private fun setBgSize(widthRes: Int, heightRes: Int) {
        val layoutParams = likeBg.layoutParams
        layoutParams.width = getDimenPixels(widthRes)
        layoutParams.height = getDimenPixels(heightRes)
        // The params are assigned back because editing them in place does not request a new
        // layout.
        likeBg.layoutParams = layoutParams
    }

    private fun resetLikeStyle() {
        // Progress 1f is the last frame of the thumb, the liked pose.
        likeLotti.progress = 1f
        likeBg.alpha = 1f
        when(likeBtnType){
            LikeBtnType.ORANGE_THUMB_TEXT -> {
                applySizeFromType()
                likeBg.setBackgroundResource(R.drawable.rounded_corner_gray)
                likeTv.setTextColor(getColorValue(R.color.ux_std_tmon_main_orange_01))
            }
            LikeBtnType.WHITE_THUMB_TEXT -> {
                // In the liked state the white variant uses its own background size and drawable.
                setBgSize(R.dimen.like_btn_white_thumb_text_width, R.dimen.like_btn_white_thumb_text_height)
                likeBg.setBackgroundResource(R.drawable.sub_bg_t)
                likeTv.setTextColor(getColorValue(R.color.ux_std_tmon_sub_white_01))
                likeTv.setTypeface(Typeface.DEFAULT_BOLD)
            }
            else -> {
                applySizeFromType()
                likeBg.setBackgroundResource(R.drawable.rounded_corner_gray)
            }
        }
    }

    private fun playLikeAnimation() {
        // Any earlier run is stopped first, so its end values cannot overwrite this one.
        cancelAnimations()

        val progress = ValueAnimator.ofFloat(0f, 1f).also {
            it.addUpdateListener { this.setLottieProgress(it)}
            it.duration = 400
        }

        val colorChange = when(likeBtnType){
            LikeBtnType.ORANGE_THUMB, LikeBtnType.ORANGE_THUMB_TEXT -> ObjectAnimator.ofObject(likeTv, "textColor", ArgbEvaluator(),
                getColorValue(R.color.ux_std_tmon_sub_gray_03),
                getColorValue(R.color.ux_std_tmon_main_orange_01))
            LikeBtnType.WHITE_THUMB_TEXT -> ObjectAnimator.ofObject(likeTv, "textColor", ArgbEvaluator(),
                getColorValue(R.color.ux_std_tmon_sub_gray_03),
                getColorValue(R.color.ux_std_tmon_sub_white_01))
        }.apply {
            // With a 200 ms delay and 200 ms duration, the colour change ends together with the
            // 400 ms Lottie run.
            startDelay = 200
            duration = 200
        }

        if(likeBtnType == LikeBtnType.WHITE_THUMB_TEXT) {
            setBgSize(R.dimen.like_btn_white_thumb_text_width, R.dimen.like_btn_white_thumb_text_height)
            likeBg.setBackgroundResource(R.drawable.sub_bg_t)
            // The white background starts hidden so backgroundTransparency can fade it in.
            likeBg.alpha = 0f
        }
        // With one value, alpha runs from its current 0f to 1f.
        val backgroundTransparency = ObjectAnimator.ofFloat(likeBg, "alpha", 1f).apply {
            startDelay = 200
            duration = 200
        }

        val textBold = likeTv.createBoldAnimator(1f).apply {
            startDelay = 200
            duration = 200
        }

        when(likeBtnType){
            // Only the white variant adds the background fade and the bold change.
            LikeBtnType.ORANGE_THUMB, LikeBtnType.ORANGE_THUMB_TEXT -> animatorSet.playTogether(progress, colorChange)
            LikeBtnType.WHITE_THUMB_TEXT -> animatorSet.playTogether(progress, colorChange, backgroundTransparency, textBold)
        }
        animatorSet.start()
    }

    /**
     * Applies a state with no animation, reloading the Lottie file for the current type first.
     */
    fun setLikeView(likeState: LikeState) {
        cancelAnimations()
        likeLotti.setAnimation(likeBtnType.lottieFile)
        when(likeState) {
            LikeState.LIKE -> resetLikeStyle()
            LikeState.UNLIKE -> resetToUnlikedMode()
            else -> {}
        }
        this.state = likeState
    }

    /**
     * Progress 0f is the first, unliked frame. Only the white variant is made bold, so only it
     * resets its typeface.
     */
    private fun resetToUnlikedMode() {
        likeLotti.progress = 0f
        likeBg.alpha = 1f
        applySizeFromType()
        likeBg.setBackgroundResource(R.drawable.rounded_corner_gray)
        likeTv.setTextColor(getColorValue(R.color.ux_std_tmon_sub_gray_03))
        if(likeBtnType == LikeBtnType.WHITE_THUMB_TEXT) likeTv.typeface = Typeface.DEFAULT
    }

    private fun cancelAnimations() {
        animatorSet.cancel()
    }

    private fun getColorValue(colorIndex: Int) = ContextCompat.getColor(context, colorIndex)
    /**
     * Converts a dimension resource to whole pixels for layout params.
     */
    private fun getDimenPixels(dimenIndex: Int) = context.resources.getDimensionPixelSize(dimenIndex)

    companion object
}
