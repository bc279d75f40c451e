/*
 * A subscribe toggle that shows one of two child views for FollowState Y or N. Taps are reported
 * to onSubscribeClick with FollowState.otherState of the current state. A tap changes neither
 * state nor the views; the owner must call setInitState or subScribeBtn with the outcome.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.databinding.ViewLiveplayerSubscribeButtonBinding
import com.veltevik.live.entities.FollowState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LivePlayerSubscribeButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLiveplayerSubscribeButtonBinding.inflate(
        LayoutInflater.from(context), this
    )

    var state: FollowState = FollowState.N
    /**
     * The JvmName keeps this setter's JVM signature from clashing with the setOnSubscribeClick
     * function below, which takes the same parameter type.
     */
    @set:JvmName("setOnSubscribeClickValue")
    var onSubscribeClick: ((FollowState) -> Unit)? = null

    /** The same as setting onSubscribeClick, in the form its callers use. */
    fun setOnSubscribeClick(block: (FollowState) -> Unit) {
        onSubscribeClick = block
    }

    init {
        bindClicks()
    }

    private fun bindClicks() {
        // throttleFirst passes the first tap and drops any further taps within the next second, so
        // a double tap sends a single callback.
        RxView.clicks(binding.root)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleClick(this, it) }
    }

    private fun handleClick(v: LivePlayerSubscribeButtonView, o: Any) {
        if (v.onSubscribeClick != null) {
            v.onSubscribeClick?.invoke(FollowState.otherState(v.state))
        }
    }

    private fun showSubscribed() {
        binding.beforeSubscribeView.visibility = GONE
        binding.afterSubscribeView.visibility = VISIBLE
    }

    private fun showUnsubscribed() {
        binding.beforeSubscribeView.visibility = VISIBLE
        binding.afterSubscribeView.visibility = GONE
    }

    fun setInitState(newState: FollowState) {
        // Same-state calls return early, and state starts as N, so setInitState(N) on a new view
        // leaves the layout's own visibility untouched. A value other than Y or N is stored
        // without changing either view.
        if (state == newState) {
            return
        }

        when(newState) {
            FollowState.Y -> showSubscribed()
            FollowState.N -> showUnsubscribed()
            else -> {}
        }

        state = newState
    }

    fun subScribeBtn(newState: FollowState) {
        if (state == newState) {
            return
        }

        when(newState) {
            FollowState.Y -> showSubscribed()
            FollowState.N -> showUnsubscribed()
            else -> {}
        }

        state = newState
    }
}
