package com.veltevik.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.databinding.ViewSubscribeButtonBinding
import com.veltevik.live.entities.FollowState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Follow toggle drawn by a Lottie frame: frame 0 is unsubscribed, the last frame subscribed. A
 * click only reports the requested state; the shown state changes through setInitState or
 * animateSubScribeBtn.
 */
class SubscribeButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSubscribeButtonBinding.inflate(LayoutInflater.from(context), this)
    private var animator: ValueAnimator? = null

    var state: FollowState = FollowState.N

    @set:JvmName("setOnSubscribeClickValue")
    var onSubscribeClick: ((FollowState) -> Unit)? = null

    /** The same as setting onSubscribeClick, in the form its callers use. */
    fun setOnSubscribeClick(block: (FollowState) -> Unit) {
        onSubscribeClick = block
    }

    init {
        RxView.clicks(binding.root)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSubscribeClick?.invoke(FollowState.otherState(state)) }
    }

    /** Shows the state at once, without animation. */
    fun setInitState(followState: FollowState) {
        animator?.cancel()
        binding.subscribeBtn.progress = if (followState == FollowState.Y) 1f else 0f
        state = followState
    }

    /** Plays the frames toward the new state; an unchanged state does nothing. */
    fun animateSubScribeBtn(followState: FollowState) {
        if (state == followState) return
        animator?.cancel()
        val target = if (followState == FollowState.Y) 1f else 0f
        animator = ValueAnimator.ofFloat(binding.subscribeBtn.progress, target).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { binding.subscribeBtn.progress = it.animatedValue as Float }
            start()
        }
        state = followState
    }

    companion object {
        private const val ANIMATION_DURATION = 400L
    }
}
