/*
 * Shows a quiz result as a white card with 4dp rounded corners: a correct or incorrect icon, a
 * description, and two or three answer rows whose correct state can be set singly or all at once.
 * The layout is inflated into the card when it is built. Close taps are forwarded to
 * closeClickListener. setAnswers should run first, since it decides whether the third row is
 * shown.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.databinding.ViewQuizResultBinding
import com.veltevik.tmoncommon.util.DIPManager

class QuizResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val binding = ViewQuizResultBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy so the array reads the binding after inflation; indexes 0, 1 and 2 are the first,
     * second and third answers.
     */
    private val answers by lazy { arrayOf(binding.firstAnswer, binding.secondAnswer, binding.thirdAnswer) }
    var closeClickListener: (() -> Unit)? = null

    init {
        setCardBackgroundColor(Color.WHITE)
        radius = DIPManager.dp2px(context, 4F).toFloat()
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View?) {
        closeClickListener?.invoke()
    }

    /**
     * Only setAnswers calls this, after its size check, so the else branch fires only on a direct
     * call with another count; with 2, the third row is GONE and takes no space.
     */
    private fun setCount(answersCount: Int) {
        when (answersCount) {
            2 -> {
                answers[0].visibility = View.VISIBLE
                answers[1].visibility = View.VISIBLE
                answers[2].visibility = View.GONE
            }
            3 -> {
                answers[0].visibility = View.VISIBLE
                answers[1].visibility = View.VISIBLE
                answers[2].visibility = View.VISIBLE
            }
            else -> {
                throw IllegalStateException("answers count must be 2 or 3.")
            }
        }
    }

    /**
     * position indexes the answers array, so any value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException; a hidden third row can still be marked.
     */
    fun setAnswerCorrectState(position: Int, state: CorrectableTextView.State) {
        answers[position].setCorrectState(state)
    }

    @Throws(java.lang.IllegalArgumentException::class)
    fun setAnswers(texts: List<String>) {
        if (texts.size !in 2..3) {
            throw IllegalArgumentException("answers count must be 2 or 3.")
        }

        // With two texts the third row keeps its old text but is hidden by setCount.
        texts.forEachIndexed { index, value -> answers[index].text = value }
        setCount(texts.size)
    }

    fun setCorrectState(correct: Boolean) {
        if (correct) {
            binding.quizResultIcon.setBackgroundResource(R.drawable.bg_quiz_ic_correct)
            binding.quizResultIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_24))
        } else {
            binding.quizResultIcon.setBackgroundResource(R.drawable.bg_quiz_ic_incorrect)
            binding.quizResultIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_quiz_incorrect_24))
        }
    }

    fun setDescription(text: CharSequence) {
        binding.description.text = text
    }

    /**
     * Includes the third row even when it is hidden.
     */
    fun setAnswerCorrectState(state: CorrectableTextView.State) {
        answers.forEach {
            it.setCorrectState(state)
        }
    }
}
