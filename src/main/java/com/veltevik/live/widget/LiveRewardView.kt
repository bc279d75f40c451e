/*
 * A reward button that shows either an on or an off image-and-text pair. Taps anywhere on the view
 * are forwarded to onRewardClick, throttled to one per 1200 ms. init binds the child views before
 * the clicks, and bindViews must run before anything reads the lateinit fields.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.R
import com.veltevik.live.entities.RewardState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LiveRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mRootView: View
    private lateinit var mRewardOn: ImageView
    private lateinit var mRewardOff: ImageView
    private lateinit var mRewardOnText: TextView
    private lateinit var mRewardOffText: TextView

    var onRewardClick: (() -> Unit)? = null

    init {
        bindViews()
        bindClicks()
    }

    private fun bindClicks() {
        RxView.clicks(this)
            .throttleFirst(1200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleClick(this, it) }
    }

    private fun handleClick(view: LiveRewardView, o: Any) {
        view.onRewardClick?.invoke()
    }

    private fun bindViews() {
        // Inflating with this as the root attaches the layout and returns this, so the lookups
        // below search the whole view.
        mRootView = inflate(context, R.layout.live_reward_view, this)
        mRewardOn = mRootView.findViewById(R.id.live_reward_on)
        mRewardOnText = mRootView.findViewById(R.id.live_reward_on_text)
        mRewardOff = mRootView.findViewById(R.id.live_reward_off)
        mRewardOffText = mRootView.findViewById(R.id.live_reward_off_text)
    }

    fun setRewardState(rewardState: RewardState) {
        // Only RewardState.ON shows the on pair, and every other value shows the off pair. Each
        // call sets all four views, so the other pair never stays visible.
        val isLoggedIn = rewardState == RewardState.ON

        if (isLoggedIn) {
            mRewardOn.visibility = View.VISIBLE
            mRewardOnText.visibility = View.VISIBLE
            mRewardOff.visibility = View.GONE
            mRewardOffText.visibility = View.GONE
        } else {
            mRewardOn.visibility = View.GONE
            mRewardOnText.visibility = View.GONE
            mRewardOff.visibility = View.VISIBLE
            mRewardOffText.visibility = View.VISIBLE
        }
    }
}
