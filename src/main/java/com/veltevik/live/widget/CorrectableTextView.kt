/*
 * Extends TextView with custom correct and incorrect drawable states that state-list drawables can
 * match. The starting state comes from the view's styleable attribute, and setCorrectState changes
 * it later; each change rebuilds the drawable state through onCreateDrawableState.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltevik.R

class CorrectableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle) {

    enum class State {
        NORMAL, CORRECT, INCORRECT
    }

    /**
     * Null only when the view was built without attributes, and onCreateDrawableState then handles
     * it like NORMAL.
     */
    private var state: State?

    init {
        state = if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CorrectableTextView,
                0, 0
            )
            // Index 0 of the styleable array: 1 gives CORRECT, 2 gives INCORRECT, and a missing
            // value or any other number gives NORMAL.
            when (typedArray.getInt(0, 0)) {
                1 -> State.CORRECT
                2 -> State.INCORRECT
                else -> State.NORMAL

            }.also {
                typedArray.recycle()
            }
        } else {
            null
        }

    }

    /**
     * Each branch asks the parent for one extra slot, so mergeDrawableStates has room to append
     * the custom state attribute.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return when (state) {
            State.NORMAL -> {
                super.onCreateDrawableState(extraSpace + 1)
            }

            State.CORRECT -> {
                val extras = super.onCreateDrawableState(extraSpace + 1)
                return View.mergeDrawableStates(extras, intArrayOf(R.attr.state_correct))
            }

            State.INCORRECT -> {
                val extras = super.onCreateDrawableState(extraSpace + 1)
                return View.mergeDrawableStates(extras, intArrayOf(R.attr.state_incorrect))
            }

            else -> {
                super.onCreateDrawableState(extraSpace + 1)
            }

        }
    }

    fun setCorrectState(state: State){
        this.state = state
        refreshDrawableState()
    }
}
