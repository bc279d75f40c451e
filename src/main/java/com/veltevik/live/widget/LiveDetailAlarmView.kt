/*
 * Inflates four alternative button states into this frame and shows exactly one of them on each
 * setLiveDetailAlarm call. One click listener covers the whole frame and calls onAlarmClick
 * whichever state is showing, so the caller decides what a tap means.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veltevik.R
import com.veltevik.databinding.LiveDetailAlarmViewBinding

/**
 * The live detail's action button by the plan's label: "live" goes to the live, "end" to the
 * schedule, and before the live it shows whether the alarm is set (always unset when logged out).
 */
class LiveDetailAlarmView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LiveDetailAlarmViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Renames the property setter on the JVM so it does not clash with setOnAlarmClick(block)
     * below, which has the same JVM signature.
     */
    @set:JvmName("setOnAlarmClickValue")
    var onAlarmClick: (() -> Unit)? = null

    /** The same as setting onAlarmClick, in the form its callers use. */
    fun setOnAlarmClick(block: () -> Unit) {
        onAlarmClick = block
    }

    init {
        // The four labels are fixed strings, so they are set once here and never on update.
        binding.liveDetailAlarmBeforeText.setText(R.string.live_detail_alarm_before)
        binding.liveDetailAlarmAfterText.setText(R.string.live_detail_alarm_after)
        binding.liveDetailAlarmLiveText.setText(R.string.live_detail_alarm_live)
        binding.liveDetailAlarmEndLiveText.setText(R.string.live_detail_alarm_end)
        // onAlarmClick is read when the tap happens, so it may be assigned after construction;
        // taps do nothing until it is.
        setOnClickListener { onAlarmClick?.invoke() }
    }

    fun setLiveDetailAlarm(livePlanLabel: String?, isLogin: Boolean, isAlarm: Boolean?) {
        // The label is checked before login and alarm. For example, "LIVE" with isAlarm true still
        // shows the live state. Being logged out, or isAlarm null or false, shows the before
        // state.
        val shown = when {
            "live".equals(livePlanLabel, ignoreCase = true) -> binding.liveDetailAlarmLive
            "end".equals(livePlanLabel, ignoreCase = true) -> binding.liveDetailAlarmEndLive
            isLogin && isAlarm == true -> binding.liveDetailAlarmAfter
            else -> binding.liveDetailAlarmBefore
        }
        listOf(binding.liveDetailAlarmBefore, binding.liveDetailAlarmAfter, binding.liveDetailAlarmLive, binding.liveDetailAlarmEndLive).forEach {
            it.visibility = if (it === shown) View.VISIBLE else View.GONE
        }
        // Each state's text and image take the same visibility as their container, so a hidden
        // state's children are GONE too.
        binding.liveDetailAlarmBeforeText.visibility = binding.liveDetailAlarmBefore.visibility
        binding.liveDetailAlarmBeforeImg.visibility = binding.liveDetailAlarmBefore.visibility
        binding.liveDetailAlarmAfterText.visibility = binding.liveDetailAlarmAfter.visibility
        binding.liveDetailAlarmAfterImg.visibility = binding.liveDetailAlarmAfter.visibility
        binding.liveDetailAlarmLiveText.visibility = binding.liveDetailAlarmLive.visibility
        binding.liveDetailAlarmEndLiveText.visibility = binding.liveDetailAlarmEndLive.visibility
    }
}
