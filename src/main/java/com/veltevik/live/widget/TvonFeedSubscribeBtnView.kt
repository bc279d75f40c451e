package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.databinding.ViewTvonFeedSubscribeButtonBinding
import com.veltevik.live.entities.FollowState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The TV-on feed's follow toggle. A click only reports the requested state; the shown state
 * changes through setInitState or subScribeBtn.
 */
class TvonFeedSubscribeBtnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewTvonFeedSubscribeButtonBinding.inflate(LayoutInflater.from(context), this)

    var state: FollowState = FollowState.N

    @set:JvmName("setOnSubscribeClickValue")
    var onSubscribeClick: ((FollowState) -> Unit)? = null

    /** The same as setting onSubscribeClick, in the form its callers use. */
    fun setOnSubscribeClick(block: (FollowState) -> Unit) {
        onSubscribeClick = block
    }

    init {
        // At most one click per second reaches onSubscribeClick.
        RxView.clicks(binding.root)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSubscribeClick?.invoke(FollowState.otherState(state)) }
    }

    private fun show(followState: FollowState) {
        val subscribed = followState == FollowState.Y
        binding.afterSubscribeBtn.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.iconCheck.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.beforeSubscribeBtn.visibility = if (subscribed) View.GONE else View.VISIBLE
    }

    /** Shows the state; rows are recycled, so it is drawn on every call. */
    fun setInitState(followState: FollowState) {
        show(followState)
        state = followState
    }

    /** Shows a state that a follow request changed; an unchanged state does nothing. */
    fun subScribeBtn(followState: FollowState) {
        if (state == followState) return
        show(followState)
        state = followState
    }
}
