/*
 * Draws a horizontal step indicator of numbered markers joined by short lines, plus previous and
 * next buttons. Setting maxStep rebuilds the markers and re-clamps currentStep. Setting
 * currentStep restyles the markers, gives the next button a done look on the last step, and
 * updates which buttons are enabled. The buttons only report the current step to their listeners,
 * so moving between steps is left to whoever sets currentStep. Until maxStep is set it stays -1,
 * which makes any currentStep clamp to 1.
 */
package com.veltevik.chat.refac.ui.inquire.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veltevik.chat.R
import com.veltevik.chat.databinding.StepIndicatorBinding
import com.veltevik.tmoncommon.util.DIPManager
import kotlin.math.max
import kotlin.math.min

class InquireStepView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    companion object {
        private const val MAX_STEP = 5
        private const val MIN_STEP = 1
    }

    private val binding = StepIndicatorBinding.inflate(LayoutInflater.from(context), this)

    var stepChangedListener: ((Int) -> Unit)? = null
    var nextStepClickedListener: ((Int) -> Unit)? = null
    var prevStepClickedListener: ((Int) -> Unit)? = null

    var maxStep: Int = -1
        set(value) {
            // Clamped to 1..5, so 7 becomes 5 and 0 becomes 1; if the clamped value equals the
            // current one, nothing happens.
            val value = max(MIN_STEP, min(value, MAX_STEP))
            if (field != value) {
                arrangeMaxStep(value)
                field = value
                // Reassigning re-clamps to the new maximum and restyles the rebuilt markers, e.g.
                // step 4 with a new maxStep of 3 becomes 3 and notifies stepChangedListener.
                currentStep = this.currentStep
                changeButtonsState()
            }
        }
    var currentStep: Int = MIN_STEP
        set(value) {
            val value = max(MIN_STEP, min(value, maxStep))
            // Views are restyled even when the step is unchanged, so a freshly rebuilt container
            // still shows the selection.
            selectStep(value)
            completeNextStepIfDone(value == maxStep)
            if (field != value) {
                field = value
                // The listener fires only on a real change, not on a repeated or clamped-to-same
                // value.
                stepChangedListener?.invoke(value)
            }
            changeButtonsState()
        }

    init {
        initButtonsClickEvent()
    }

    private fun arrangeMaxStep(toNumStep: Int) {
        binding.stepContainer.removeAllViews()

        // Adds n markers with n-1 connectors between them, so 3 steps give 5 children with markers
        // at indices 0, 2 and 4, the layout selectStep relies on.
        for (i in MIN_STEP..toNumStep) {
            binding.stepContainer.addView(TextView(context).apply {
                text = i.toString()
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                setBackgroundResource(R.drawable.selector_inquire_step)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_orange_white))
                setPadding(0, 0, 0, 0)
                gravity = Gravity.CENTER
            })

            if (i != toNumStep) {
                binding.stepContainer.addView(View(context).apply {
                    layoutParams = LayoutParams(
                        DIPManager.dp2px(context, 15f),
                        DIPManager.dp2px(context, 1f)
                    )
                })
            }
        }
    }

    private fun changeButtonsState() {
        enablePrevStep(currentStep != MIN_STEP)
        // Next is disabled on the last step unless a caller re-enables it with acceptUserClick.
        enableNextStep(currentStep != maxStep)
    }

    private fun completeNextStepIfDone(isDone: Boolean) {
        if (isDone) {
            binding.textNextStep.setText(R.string.done)
            binding.textNextStep.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_orange_gray))
            binding.imgNextStep.setImageResource(R.drawable.selector_ic_inquire_step_done)
        } else {
            binding.textNextStep.setText(R.string.next_step)
            binding.textNextStep.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_black_gray))
            binding.imgNextStep.setImageResource(R.drawable.selector_arrow_right)
        }
    }

    private fun initButtonsClickEvent() {
        binding.btnNext.setOnClickListener {
            // Reports the step without changing it; the listener must update currentStep.
            nextStepClickedListener?.invoke(currentStep)
        }

        binding.btnPrev.setOnClickListener {
            prevStepClickedListener?.invoke(currentStep)
        }
    }

    // Even children are step numbers, odd children are the connector lines between them.
    private fun selectStep(step: Int) {
        with(binding.stepContainer) {
            for (i in 0 until this.childCount) {
                val child = this.getChildAt(i)
                // Maps children 0 and 1 to step 1, children 2 and 3 to step 2, and so on.
                val childIndex = (i / 2) + 1
                if (i % 2 == 0) {
                    // Earlier steps are selected with their number cleared and the current step is
                    // activated; at step 3, markers 1 and 2 are selected and the connectors at
                    // indices 1 and 3 turn orange.
                    child.isSelected = step > childIndex
                    child.isActivated = step == childIndex
                    with(child as TextView) {
                        text = if (isSelected) "" else childIndex.toString()
                    }
                } else {
                    child.setBackgroundColor(ContextCompat.getColor(context,
                        if (step > childIndex) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_line_gray_04))
                }
            }
        }
    }

    /**
     * acceptUserClick keeps the button clickable while its text and icon still look disabled.
     */
    fun enableNextStep(enabled: Boolean, acceptUserClick: Boolean = false) {
        binding.textNextStep.isEnabled = enabled
        binding.imgNextStep.isEnabled = enabled
        binding.btnNext.isEnabled = enabled || acceptUserClick
    }

    fun enablePrevStep(enabled: Boolean, acceptUserClick: Boolean = false) {
        binding.textPrevStep.isEnabled = enabled
        binding.imgPrevStep.isEnabled = enabled
        binding.btnPrev.isEnabled = enabled || acceptUserClick
    }
}
