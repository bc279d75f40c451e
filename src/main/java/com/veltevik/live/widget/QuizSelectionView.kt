/*
 * Lets the user pick one of two or three answers in a radio group on a white card with 4dp rounded
 * corners. The user can also close the card, and a countdown can be shown. Views are looked up
 * from the inflated layout in setView, which init calls before any listener is attached. Checking
 * a button reports its position, 0 to 2, through listener. Closing cancels the countdown and then
 * calls closeClickListener. setAnswers decides whether the third button is visible.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.veltevik.R
import com.veltevik.tmoncommon.util.DIPManager

class QuizSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private lateinit var mRootView: View
    private lateinit var radioGroup: RadioGroup
    private lateinit var firstButton: RadioButton
    private lateinit var secondButton: RadioButton
    private lateinit var thirdButton: RadioButton
    private lateinit var closeButton: ImageButton
    private lateinit var description: TextView
    private lateinit var countdown: CountdownView

    /**
     * Must be lazy: the fields are lateinit and assigned only in setView, so an eager initializer
     * would run before init and throw UninitializedPropertyAccessException.
     */
    private val buttons by lazy { arrayOf(firstButton, secondButton, thirdButton) }
    var listener: ((Int) -> Unit)? = null
    var closeClickListener: (() -> Unit)? = null

    init {
        // Runs first because the listener setup below reads radioGroup and closeButton, which
        // setView assigns.
        setView()
        setCardBackgroundColor(Color.WHITE)
        radius = DIPManager.dp2px(context, 4F).toFloat()
        radioGroup.setOnCheckedChangeListener { group, optionId ->
            onAnswerChecked(group, optionId)
        }

        closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Ids not listed, such as the -1 that RadioGroup reports after clearCheck, call nothing, so
     * listener only ever receives 0, 1 or 2.
     */
    private fun onAnswerChecked(group: RadioGroup?, optionId: Int) {
        when (optionId) {
            R.id.firstButton ->
                listener?.invoke(0)
            R.id.secondButton ->
                listener?.invoke(1)
            R.id.thirdButton ->
                listener?.invoke(2)
        }
    }

    private fun onCloseClick(view: View?) {
        // The countdown is cancelled before the callback, so the callback runs with the countdown
        // already stopped.
        cancelCountdown()
        closeClickListener?.invoke()
    }

    private fun setCount(answersCount: Int) {
        when (answersCount) {
            2 -> {
                buttons[0].visibility = View.VISIBLE
                buttons[1].visibility = View.VISIBLE
                buttons[2].visibility = View.GONE
            }
            3 -> {
                buttons[0].visibility = View.VISIBLE
                buttons[1].visibility = View.VISIBLE
                buttons[2].visibility = View.VISIBLE
            }
            else -> {
                throw IllegalStateException("answers count must be 2 or 3.")
            }
        }
    }

    /**
     * A hidden third button that is still checked counts as checked.
     */
    fun isChecked(): Boolean {
        buttons.forEach {
            if (it.isChecked) {
                return true
            }
        }
        return false
    }

    @Throws(java.lang.IllegalArgumentException::class)
    fun setAnswers(texts: List<String>) {
        if (texts.size !in 2..3) {
            throw IllegalArgumentException("answers count must be 2 or 3.")
        }

        texts.forEachIndexed { index, value ->
            buttons[index].text = value
        }

        setCount(texts.size)
    }

    fun setDescription(text: CharSequence) {
        this.description.text = text
    }

    fun setEnable(enable: Boolean) {
        // Walks every child of the radio group, not only the three buttons.
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = enable
        }
    }

    fun setView() {
        mRootView = inflate(context, R.layout.view_quiz_selection, this)
        radioGroup = mRootView.findViewById(R.id.radioGroup)
        firstButton = mRootView.findViewById(R.id.firstButton)
        secondButton = mRootView.findViewById(R.id.secondButton)
        thirdButton = mRootView.findViewById(R.id.thirdButton)
        closeButton = mRootView.findViewById(R.id.closeButton)
        description = mRootView.findViewById(R.id.description)
        countdown = mRootView.findViewById(R.id.countdown)
    }

    fun startCountdown(endAction: (() -> Unit)?) {
        countdown.setVisibility(View.VISIBLE)
        countdown.start(5)
        // The listener is replaced on every call, so only the latest endAction runs on completion.
        countdown.completeListener = {
            endAction?.invoke()
        }
    }

    fun cancelCountdown() {
        countdown.cancel()
    }

    companion object {
        const val NO_POSITION = -1
    }

    fun clearCheck() {
        radioGroup.clearCheck()
    }

    fun hideCountdownView() {
        countdown.visibility = View.INVISIBLE
    }

    fun setChecked(position: Int) {
        // check fires onAnswerChecked, so listener receives this position too; any position
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        radioGroup.check(buttons[position].id)
    }
}
