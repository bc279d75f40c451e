/*
 * A text badge that appears only when given the string live, in any letter case, and is then
 * styled with white bold text on the live background with the live label. Any other value,
 * including null, hides it.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.veltevik.R

class LiveStateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var liveState: String? = null

    fun setLiveState(liveState: String?, ignoreNone: Boolean = true) {
        this.liveState = liveState
        // The view is made visible first and hidden again in the else branch when the state does
        // not match.
        visibility = View.VISIBLE
        if ("live".equals(liveState,true)) {
            setBackgroundResource(R.drawable.bg_live_state_view)
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            setText(R.string.live_state_ing)
        } else {
            visibility = View.GONE
        }
    }
}
