/*
 * Shows a push alarm tooltip popup under an anchor view only once, tracked by a preference flag.
 * showTooltip skips when that flag is set, when the floating player is attached or when the
 * activity has a bottom banner. Otherwise it inflates and measures the layout, works out the
 * offsets and pin padding, then calls showPopup. showPopup builds the popup, stores it in the
 * shared currentWindow, shows it right-aligned and sets the shown flag.
 */
package com.veltevik.mytmon.pushalarmy

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.veltevik.R
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.preferences.Preferences
import com.veltevik.util.BottomBanner
import com.veltevik.util.DIPManager
import com.veltevik.util.PopupWindowShowingCompat
import org.jetbrains.anko.rightPadding

class PushAlarmyTooltip private constructor() {
    private object SingletonHolder {
        val INSTANCE = PushAlarmyTooltip()
    }

    companion object {
        private var currentWindow: PopupWindow? = null
        val instance by lazy { SingletonHolder.INSTANCE }
    }

    private fun showPopup(view: View, anchorView: View, xOffset: Int, yOffset: Int) {
        var window = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true).also { currentWindow = it }

        window?.apply {
            isTouchable = true
            isOutsideTouchable = true
            // Any touch dismisses the popup but returns false, so the touch still passes on to the
            // views below.
            setTouchInterceptor { _, _ ->
                if (this.isShowing) dismiss()
                false
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                setBackgroundDrawable(ColorDrawable(0))
            }
            PopupWindowShowingCompat.showAsDropDownAdjustWidth(
                this@apply, anchorView, -xOffset, -yOffset, Gravity.RIGHT)

            Preferences.setPushAlarmToolTipShow(true)
        }
    }

    fun showTooltip(context: Context, anchorView: View) {
        if (Preferences.getPushAlarmToolTipShow() || FloatingPlayerManager.getInstance(context).isAttached) return

        (context as Activity).also {
            if (BottomBanner.containBottomBanner(it)) return
        }

        val tooltipView = View.inflate(context, R.layout.push_alarm_tooltip_layout, null)
        // Unspecified measure specs give the natural width used for the offset below.
        tooltipView.measure(0, 0)

        val alarmBtnRight = context.resources.getDimension(R.dimen.alarm_buttom_right_margin).toInt()

        // showPopup negates this value. With a width of 200 px, a margin of 30 px and 10 dp equal
        // to 30 px, the offset is 200 - 30 + 30 = 200.
        val popupXOffset = (tooltipView.measuredWidth - alarmBtnRight + DIPManager.dp2px(10.0f))
        val popupYOffset = DIPManager.dp2px(4.0f)

        tooltipView.findViewById<View>(R.id.tooltip_pin)?.apply {
            rightPadding = anchorView.measuredWidth / 2 + alarmBtnRight - DIPManager.dp2px(10.0f) - this.measuredWidth
        }

        showPopup(tooltipView, anchorView, popupXOffset, popupYOffset)
    }
}
