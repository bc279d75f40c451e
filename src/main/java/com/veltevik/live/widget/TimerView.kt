/*
 * Shows a countdown to an end time given in epoch milliseconds, next to a view-count badge.
 * startTimer starts the background blink and schedules updateRemainingTime through repeater. Each
 * tick redraws the text; once time runs out, the tick shows "00:00", clears blinking and reports
 * completion. stopTimer is the manual stop and reports isComplete as false. Every animator checks
 * the shared blinking flag on each repeat and ends itself once the flag is cleared.
 */
package com.veltevik.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.veltevik.R
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.utils.TimeFormatUtil

import java.util.concurrent.TimeUnit

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

    }

    private val repeater = JobRepeater()
    private val viewCountContainer: LinearLayout by lazy { findViewById(R.id.view_count_container) }
    val viewCountView: TextView by lazy { findViewById(R.id.view_count_text) }
    private val timerContainer: LinearLayout by lazy { findViewById(R.id.timer_container) }
    private val timeView: TextView by lazy { findViewById(R.id.timer_text) }

    /**
     * Read by every animator's repeat listener: while it is true they keep looping, and once it is
     * false each one ends at its next odd-numbered repeat.
     */
    private var blinking = false
    /**
     * Set by startTimer and cleared by stopAndNotify, so a second startTimer call while the timer
     * runs is ignored.
     */
    private var timerStarted = false
    private var timerEndTime: Long? = null

    var stateListener : TimerStateView.StateListener? = null
    interface StateListener {
        fun onStart()
        fun onStop(isComplete: Boolean)
    }

    init {
        // The lazy findViewById lookups above resolve children of this inflated layout, so they
        // must not be touched before this runs.
        inflate(context, R.layout.live_timer_view, this)
        isFocusable = true
    }

    private  fun updateRemainingTime(endTime: Long, timerView: TimerView) {
        val timeLeft = endTime - System.currentTimeMillis()
        if (timeLeft >= 0L) {
            // The cut-off is 600000 ms: 599999 ms left uses the hour-less format, and 600000 ms or
            // more uses the full format.
            val timeLeftStr = if (timeLeft < (10 * 60 * 1000)) { // 10분 미만
                TimeFormatUtil.ms2strWithoutHour(timeLeft)
            } else {
                TimeFormatUtil.ms2str(timeLeft)
            }
            timerView.timeView.text = timeLeftStr
            timerView.contentDescription = timerView.context.getString(R.string.access_live_remaining_time, timeLeftStr)
        } else {
            timerView.timeView.text = "00:00"
            timerView.contentDescription = timerView.context.getString(R.string.access_live_end)
            clearBlinking()
            stopAndNotify(true)
        }
    }

    fun isExpandedViewCountView(): Boolean {
        return viewCountContainer.visibility == View.VISIBLE
    }

    fun startBlinking() {
        blinking = true
        runBlinkAnimator()
    }

    /**
     * Moves the timer container background's alpha between 255 and 204 in 500 ms passes, reversing
     * direction on each repeat. The listener ends the animator only on odd-numbered repeats after
     * blinking is false, so it can run up to two more passes after clearBlinking.
     */
    private fun runBlinkAnimator() {
        val animator = ValueAnimator.ofInt(255, 204).apply {
            setEvaluator(IntEvaluator())
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                timerContainer.background.alpha = animator.animatedValue as Int
            }
            addListener(object : AnimatorListenerAdapter() {
                var reverse = false
                override fun onAnimationRepeat(animation: Animator) {
                    reverse = !reverse
                    if (!blinking && reverse) {
                        animation.end()
                    }
                }
            })
        }
        animator.start()
    }

    /**
     * fromRepeater is passed on as isComplete. It is true only from the expiry branch of
     * updateRemainingTime and false from stopTimer or other callers.
     */
    fun stopAndNotify(fromRepeater: Boolean = false) {
        timerStarted = false
        repeater.stop()
        stateListener?.onStop(fromRepeater)
    }

    /**
     * Cross-fades the time text and the view-count container on a shared 6400 ms cycle (2000 * 16
     * / 5 in integer math). Each of the 24 keyframes is one step of about 278 ms. The text stays
     * hidden for five steps, fades in on the sixth, stays shown, and fades out on the last step,
     * while the badge does the opposite.
     */
    fun startLabelAnimation() {
        val timerTextAnimator =
            ObjectAnimator.ofFloat(timeView, View.ALPHA, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f ,0f).apply {
                interpolator = LinearInterpolator()
                duration = 2000 * 16 / 5
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                // This uses the same repeat rule as the blink animator, so after blinking goes
                // false this animator ends up to two 6400 ms cycles later.
                addListener(object : AnimatorListenerAdapter() {
                    var reverse = false
                    override fun onAnimationRepeat(animation: Animator) {
                        reverse = !reverse
                        if (!blinking && reverse) {
                            animation.end()
                        }
                    }
                })
            }

        val viewCountFadeAnimator =
            ObjectAnimator.ofFloat(
                viewCountContainer,
                View.ALPHA,
                1f, 1f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f ,1f
            ).apply {
                duration = 2000 * 16 / 5
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addListener(object : AnimatorListenerAdapter() {
                    var reverse = false
                    override fun onAnimationRepeat(animation: Animator) {
                        reverse = !reverse
                        if (!blinking && reverse) {
                            animation.end()
                        }
                    }
                })
            }

        listOf(timerTextAnimator, viewCountFadeAnimator).forEach { it.start() }
    }

    fun startTimer(endTime: Long) {
        if (timerStarted)
            return
        timerEndTime = endTime
        timerStarted  = true
        startBlinking()
        stateListener?.onStart()
        // Each tick recomputes the remaining time from endTime instead of counting ticks, so late
        // ticks do not make the display drift.
        repeater.start(0,1, TimeUnit.SECONDS) {
            updateRemainingTime(endTime, this@TimerView)
        }
    }

    /**
     * The listener is notified before blinking is cleared, so onStop(false) runs while the
     * blinking flag is still true.
     */
    fun stopTimer() {
        stopAndNotify()
        clearBlinking()
    }

    private fun revealViewCount(timerView: TimerView) {
        timerView.viewCountContainer.visibility = View.VISIBLE
    }

    /**
     * Clones the current constraints and pins the view-count container's left edge and the timer
     * container's right edge to opposite sides of guide_line. beginDelayedTransition must run
     * before applyTo so the old bounds are captured and the move animates with a 400 ms overshoot.
     */
    fun viewCountExpand() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        constraintSet.connect(R.id.view_count_container, ConstraintSet.LEFT, R.id.guide_line, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.timer_container, ConstraintSet.RIGHT, R.id.guide_line, ConstraintSet.LEFT)
        val changeBounds = ChangeBounds().apply {
            duration = 400
            interpolator = OvershootInterpolator(1.8f)
        }
        TransitionManager.beginDelayedTransition(this, changeBounds)
        constraintSet.applyTo(this)

        // The start action makes the badge visible, which is what isExpandedViewCountView reports.
        viewCountContainer.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(400)
            .withStartAction {
                revealViewCount(this)
            }
            .start()
    }

    /**
     * Only lowers the flag, and each running animator stops itself later on its own repeat.
     */
    fun clearBlinking() {
        blinking = false
    }
}
