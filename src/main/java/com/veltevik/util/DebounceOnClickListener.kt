/*
 * Forwards a click to clickListener only if it comes more than intervalMillis after the previous
 * accepted click. With isMultipleView set, times are kept per view in a weak map, so one listener
 * can serve several views.
 */
package com.veltevik.util

import android.view.View
import java.util.WeakHashMap
import kotlin.math.abs

class DebounceOnClickListener(val clickListener: ((View) -> Unit)) : View.OnClickListener {

    private var lastClickTime: Long = 0
    var intervalMillis: Long = 300

    private val clickTimes = WeakHashMap<View, Long>()
    var isMultipleView : Boolean = false

    override fun onClick(clickedView: View) {
        val curTime = System.currentTimeMillis()
        // In per-view mode, the stored time is refreshed on every click, whether or not it is
        // accepted.
        val lastClickTime : Long = if(isMultipleView){
            (clickTimes[clickedView]?:0L).also { clickTimes[clickedView] = curTime }
        }else{
            this.lastClickTime
        }
        // Zero means no earlier click. For example, with the last click at 1000 and an interval of
        // 300, a click at 1200 is dropped and one at 1301 passes.
        if(lastClickTime <= 0 || abs(curTime - lastClickTime) > intervalMillis){
            clickListener.invoke(clickedView)
            this.lastClickTime = curTime
        }
    }
}
