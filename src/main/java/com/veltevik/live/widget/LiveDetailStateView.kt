/*
 * Sets the background, text colour and string from the plan's label, matched case-insensitively,
 * in a single call. The colours are fixed in code.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.veltevik.R

/** The live detail's state badge: LIVE while on air, else ready or ended, by the plan's label. */
class LiveDetailStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    fun setLiveState(livePlanLabel: String?) {
        when {
            "live".equals(livePlanLabel, ignoreCase = true) -> {
                // Only the on-air state uses a drawable resource; the other two use plain colours.
                setBackgroundResource(R.drawable.bg_live_state_view)
                setTextColor(Color.WHITE)
                setText(R.string.live_state_ing)
            }
            "end".equals(livePlanLabel, ignoreCase = true) -> {
                setBackgroundColor(Color.DKGRAY)
                setTextColor(Color.WHITE)
                setText(R.string.live_detail_state_end)
            }
            else -> {
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.WHITE)
                setText(R.string.live_detail_state_ready)
            }
        }
    }
}
