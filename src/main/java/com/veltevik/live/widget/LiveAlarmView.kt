/*
 * Shows a bell icon for the alarm state. init sets the state and picks the icon, forcing OFF when
 * the user is not logged in. playAnimation swaps the icon only when the state changes. Clicks go
 * to onAlarmClick, no more than one per 1200 ms, and do not change the state themselves.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.R
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.unsafeLazy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LiveAlarmView: FrameLayout {

    private val icon: AppCompatImageView by unsafeLazy { findViewById<AppCompatImageView>(R.id.icon) }

    var onAlarmClick: (()->Unit)? = null
    private var state: LiveAlarmState = LiveAlarmState.OFF

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The layout is inflated before clicks are subscribed, so the lazy icon lookup finds its view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_live_alarm, this)
        subscribeClicks()
    }

    private fun notifyAlarmClick(anyObject: Any) {
        onAlarmClick?.invoke()
    }

    private fun subscribeClicks(){
        // throttleFirst passes the first click and drops the rest within the next 1200 ms.
        RxView.clicks(this).throttleFirst(1200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::notifyAlarmClick)
    }

    fun init(state: LiveAlarmState, isLogin: Boolean) {
        this.state = state
        // Without login the icon always shows the off bell, whatever state was passed.
        if (!isLogin) { this.state = LiveAlarmState.OFF }
        icon.setImageResource(if(LiveAlarmState.isAllow(this.state)) R.drawable.bt_bell_on_1 else R.drawable.bt_bell_off)
    }

    fun playAnimation(state: LiveAlarmState) {
        // Only the icon image is swapped, and a repeated state returns early.
        if (this.state == state) { return }
        this.state = state
        if (LiveAlarmState.isAllow(state)) {
            icon.setImageResource(R.drawable.bt_bell_on_1)
        } else {
            icon.setImageResource(R.drawable.bt_bell_off)
        }
    }

    fun setIconVisibility(visibility: Int) {
        icon.visibility = visibility
    }

}
