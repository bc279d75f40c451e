/*
 * Shows a countdown to a given end time, along with a pulsing background, a label that cross-fades
 * with the time text, and a view-count area that can be expanded. startTimer stores the end time,
 * starts the animations, notifies stateListener and has JobRepeater call updateTimer once a
 * second. Each tick restyles the view and formats the remaining time. Once the time goes negative,
 * updateTimer clears running and stops counting. The started flag only gates counting, while
 * running keeps the looping animators alive.
 */
package com.veltevik.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.utils.TimeFormatUtil
import java.util.concurrent.TimeUnit

class TimerStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewCountContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.view_count_container) }
    val viewCountView: TextView by lazy { findViewById<TextView>(R.id.view_count_text) }
    private val timerContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.timer_container) }
    private val timeView: TextView by lazy { findViewById<TextView>(R.id.timer_text) }
    private val labelView: TextView by lazy { findViewById<TextView>(R.id.label_text) }
    /**
     * Drives the per-second updateTimer ticks. It is stopped only through stopCounting.
     */
    private val jobRepeater = JobRepeater()

    /**
     * Blocks a second startTimer until stopCounting clears it.
     */
    private var started = false
    /**
     * Read by every animator's repeat listener. Once it is false, each loop ends on a later repeat
     * instead of running forever.
     */
    private var running = false

    private var endTime: Long? = null

    /**
     * Holds the animators started by startAnimating, so the next call can cancel them rather than
     * stack new loops on top.
     */
    private val animators = mutableListOf<Animator>()

    /**
     * Applied in dip units only when assigned. The initial 0f is never pushed to labelView.
     */
    var labelTxtSize = 0f
        set(value) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value)
            field = value
        }

    var stateListener: StateListener? = null

    init {
        inflate(context, R.layout.view_live_timer, this)
        timerContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_std_main_orange_round_3)
        isFocusable = true
    }

    fun isExpandedViewCountView(): Boolean {
        return viewCountContainer.visibility == View.VISIBLE
    }

    fun startAnimating() {
        // Cancelling before clearing stops the previous loops, which would otherwise keep writing
        // alpha after the list forgets them.
        animators.forEach { it.cancel() }
        animators.clear()
        running = true
        startBackgroundPulse()
        startLabelAnimation()
    }

    fun startBackgroundPulse() {
        // Background alpha swings between 255 and 204, so the container never fades below about
        // 80% opacity.
        val valueAnimator = ValueAnimator.ofInt(0xFF, 0xCC)

        valueAnimator.setEvaluator(IntEvaluator())
        valueAnimator.duration = 500
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener(::updateContainerAlpha)
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            var isReverse = false

            override fun onAnimationRepeat(animation: Animator) {
                isReverse = !isReverse
                // isReverse flips on each repeat, so after running is cleared the pulse ends on
                // the next repeat where the flag turns true.
                if (!running && isReverse) {
                    animation.end()
                }
            }
        })
        animators.add(valueAnimator)
        valueAnimator.start()
    }

    /**
     * Leaves running untouched, so the animations continue unless resetRunning is also called.
     */
    fun stopCounting(fromRepeater: Boolean = false) {
        started = false
        jobRepeater.stop()
        stateListener?.onStop(fromRepeater)
    }

    fun startLabelAnimation() {
        // The 24 keyframes sit at i/23 of 4400 ms, about 191 ms apart. timeView stays hidden until
        // about 957 ms, is fully shown by about 1148 ms, and fades out from about 4209 ms.
        val alphaTxtLabel1 = ObjectAnimator.ofFloat(timeView, View.ALPHA,
                0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 4400
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                var isReverse = false

                override fun onAnimationRepeat(animation: Animator) {
                    isReverse = !isReverse
                    if (!running && isReverse) {
                        animation.end()
                    }
                }
            })
        }

        // The exact inverse of timeView's keyframes, so the label and the time swap visibility
        // within each 4.4 s cycle.
        val alphaTxtLabel2 = ObjectAnimator.ofFloat(labelView, View.ALPHA,
                1f, 1f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f
        ).apply {
            duration = 4400
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                var isReverse = false

                override fun onAnimationRepeat(animation: Animator) {
                    isReverse = !isReverse
                    if (!running && isReverse) {
                        animation.end()
                    }
                }
            })
        }

        // Both animators are registered so that the next startAnimating cancels them.
        listOf(alphaTxtLabel1, alphaTxtLabel2).run {
            forEach {
                animators.add(it)
                it.start()
            }
        }
    }

    fun startTimer(endTime: Long) {
        // A repeated call is ignored even if it passes a different endTime.
        if (started) return
        this.endTime = endTime
        started = true
        labelView.setText(R.string.live_ing)
        startAnimating()
        stateListener?.onStart()
        // initial delay left at its default
        jobRepeater.start(period = 1L, unit = TimeUnit.SECONDS) { updateTimer(endTime) }
    }

    /**
     * The listener receives onStop(false), and clearing running lets the animations wind down.
     */
    fun stopTimer() {
        stopCounting()
        resetRunning()
    }

    fun viewCountExpand() {
        val constraintSet = ConstraintSet()
        // Clones the current constraints so that only the two connections below change.
        constraintSet.clone(this)

        constraintSet.connect(R.id.view_count_container, ConstraintSet.LEFT, R.id.guide_line, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.timer_container, ConstraintSet.RIGHT, R.id.guide_line, ConstraintSet.LEFT)

        val transition: Transition = ChangeBounds().apply {
            duration = 400
            interpolator = OvershootInterpolator(1.8f)
        }

        // Must come before applyTo so the constraint change is captured and animated with
        // overshoot.
        TransitionManager.beginDelayedTransition(this, transition)
        constraintSet.applyTo(this)

        viewCountContainer.animate().apply {
            scaleX(1f)
            scaleY(1f)
            duration = 400
            // Visibility switches when scaling starts, which is when isExpandedViewCountView
            // begins returning true.
            withStartAction { showViewCountContainer() }
        }.start()
    }

    private fun updateContainerAlpha(animation: ValueAnimator) {
        // Writes to whatever background is current. updateTimer swaps drawables each tick, and
        // later frames then target the new one.
        timerContainer.background.alpha = animation.animatedValue as Int
    }

    private fun updateTimer(endTime: Long) {
        val timeUntilFinished = endTime - System.currentTimeMillis()

        // Only 1 to 599,999 ms, which is under ten minutes but still positive, gets red at 16 dip.
        // For example, 300,000 ms is red, while 0 ms and 600,000 ms stay orange at 12 dip.
        if (timeUntilFinished in 1..599999) {
            timerContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_red_round_3)
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            timerContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_std_main_orange_round_3)
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }

        if (timeUntilFinished >= 0) {
            // 0 ms still takes the without-hour format. At 600,000 ms or more, ms2str is used.
            val timeStr = if (timeUntilFinished < 600000)
                TimeFormatUtil.ms2strWithoutHour(timeUntilFinished)
            else TimeFormatUtil.ms2str(timeUntilFinished)
            timeView.text = timeStr
            contentDescription = context.getString(R.string.access_live_remaining_time, timeStr)
        } else {
            timeView.setText(R.string.live_time_init)
            contentDescription = context.getString(R.string.access_live_end)
            // running is cleared first, then the listener gets onStop(true) to signal that the
            // countdown ran out.
            resetRunning()
            stopCounting(true)
        }
    }

    private fun showViewCountContainer() {
        viewCountContainer.visibility = View.VISIBLE
    }

    fun resetRunning() {
        running = false
    }

    companion object

    interface StateListener {
        fun onStart()
        /**
         * isComplete is true only when the countdown expires inside updateTimer. stopTimer passes
         * false.
         */
        fun onStop(isComplete: Boolean)
    }
}
