/*
 * A subscribe button that switches between a before layout and an after layout from a view
 * binding, and reports throttled taps. A tap does not change the view. It passes the requested
 * next state to onSubscribeClick, and the caller shows the result by calling setInitState or
 * subScribeBtn. Both of those update visibility and then record the state.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.databinding.ViewLiveScheduleSubscribeButtonBinding
import com.veltevik.live.entities.FollowState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

//라이브 스케줄 구독 버튼
class LiveScheduleSubscribeButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewLiveScheduleSubscribeButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The current follow state. Taps derive the requested state from it, and both setters return
     * early when the argument already matches it.
     */
    var state: FollowState = FollowState.N

    init {
        bindClicks()
    }

    /**
     * Renames the JVM setter so it does not clash with the setOnSubscribeClick function, which
     * would otherwise have the same JVM signature.
     */
    @set:JvmName("setOnSubscribeClickValue")
    var onSubscribeClick: ((FollowState) -> Unit)? = null

    /** The same as setting onSubscribeClick, in the form its callers use. */
    fun setOnSubscribeClick(block: (FollowState) -> Unit) {
        onSubscribeClick = block
    }

    private fun bindClicks() {
        // Listens for clicks on the binding root. After a click is emitted, others within one
        // second are ignored.
        RxView.clicks(binding.root)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::dispatchClick)
    }

    private fun dispatchClick(unit: Any) {
        // Sends FollowState.otherState(state) rather than state itself; nothing in this method
        // changes state or visibility.
        onSubscribeClick?.invoke(FollowState.otherState(state))    //넘겨 받아온 이벤트 콜백 함수 실행
    }

    private fun showSubscribed() {
        binding.beforeSubscribeBtn.visibility = View.GONE
        binding.afterSubscribeBtn.visibility = View.VISIBLE
    }

    private fun showUnsubscribed() {
        binding.beforeSubscribeBtn.visibility = View.VISIBLE
        binding.afterSubscribeBtn.visibility = View.GONE
    }

    fun setInitState(followState: FollowState) {
        if (this.state == followState) return

        when (followState) {
            FollowState.Y -> showSubscribed()
            FollowState.N -> showUnsubscribed()
        }
        // Recorded after the visibility switch, so a later call with the same state does nothing.
        state = followState
    }

    fun subScribeBtn(followState: FollowState) {
        if (this.state == followState) return

        when (followState) {
            FollowState.Y -> showSubscribed()
            FollowState.N -> showUnsubscribed()
        }
        state = followState
    }
}
