/*
 * Shows a two-phase numeric countdown in a TextView. start counts from initValue down to
 * mediatorValue while the background shifts from startColor toward endColor. If that phase is not
 * cancelled, it calls startCountdown, which counts from mediatorValue to 0 without changing color
 * and then invokes completeListener. Both phases share the animator field, so cancel stops
 * whichever phase is running, and each listener's cancel flag stops the chain.
 */
package com.veltevik.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltevik.R

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : TextView(context, attrs, defStyle){


    private var animator: ValueAnimator? = null

    private val colorEvaluator = ArgbEvaluator()

    var startColor = Color.parseColor("#F27935")

    var endColor = Color.RED

    /**
     * The number at which the color phase hands over to the final countdown, and also that final
     * phase's length in seconds.
     */
    var mediatorValue = 3

    var completeListener: (() -> Unit)? = null


    init {

        // Without attributes the default colors stay, and neither the gravity nor the background
        // is set.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CountdownView,
                0, 0
            )

            startColor = typedArray.getColor(2, Color.parseColor("#F27935"))
            endColor = typedArray.getColor(0, Color.RED)
            mediatorValue = typedArray.getInt(1, 3)

            setGravity(Gravity.CENTER)
            background = ContextCompat.getDrawable(context, R.drawable.countdown_view_bg)

            typedArray.recycle()
        }
    }

    /**
     * The cast requires the background to be a GradientDrawable. The color follows the animation
     * fraction, so at fraction 0.5 it sits halfway between startColor and endColor.
     */
    private fun updateColorAndText(animation: ValueAnimator){
        val colorUpdate =
            colorEvaluator.evaluate(animation.animatedFraction, startColor, endColor)
        (background as GradientDrawable).setColor(colorUpdate as Int)

        text = (animation.animatedValue as Int).toString()
    }

    private fun updateCountdownText(animation: ValueAnimator){
        val countDown = animation.animatedValue as Int
        // With mediatorValue 3, the animated int truncates toward 0. After the first frame the
        // text shows 2 for a second, then 1 for the final two seconds, because 0 is shown as 1.
        text = (if(countDown == 0) 1 else countDown).toString()
    }

    fun startCountdown(){

        animator = ValueAnimator.ofInt(mediatorValue, 0).apply {
            addUpdateListener {
                updateCountdownText(it)
            }

            addListener(object : AnimatorListenerAdapter(){

                // Reset on start and set on cancel, because ValueAnimator also calls
                // onAnimationEnd after a cancel; the flag keeps a cancelled countdown from
                // invoking completeListener.
                var isCanceled: Boolean = false

                override fun onAnimationStart(animation: Animator) {
                    isCanceled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if(!isCanceled){
                        completeListener?.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }
            })

            interpolator = LinearInterpolator()
            // One second per counted number, for example 3000 ms for mediatorValue 3.
            duration = mediatorValue * 1000L
            animator = this
        }
        animator?.start()
    }

    fun start(initValue: Int) {

        animator = ValueAnimator.ofInt(initValue, mediatorValue).apply {
            addUpdateListener {
                updateColorAndText(it)
            }

            addListener(object : AnimatorListenerAdapter(){

                var isCanceled: Boolean = false

                override fun onAnimationStart(animation: Animator) {
                    isCanceled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if(!isCanceled){
                        startCountdown()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }
            })

            interpolator = LinearInterpolator()
            // initValue is expected to be at least mediatorValue. For example, start(10) with
            // mediatorValue 3 lasts 7000 ms before startCountdown begins.
            duration = (initValue - mediatorValue) * 1000L

            animator = this
        }

        animator?.start()
    }

    fun cancel() {
        animator?.cancel()
    }
}
