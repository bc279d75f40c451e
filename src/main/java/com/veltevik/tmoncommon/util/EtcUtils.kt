package com.veltevik.tmoncommon.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import java.util.Calendar
import android.view.inputmethod.InputMethodManager
import com.veltevik.api.GetListCurrentLogApi

object EtcUtils {
    /**
     * Full years from a birth date ("yyyy-MM-dd" or "yyyyMMdd") to today; 0 without such a date.
     */
    @JvmStatic
    fun getAgeFromBirthday(birthday: String?): Int {
        val digits = birthday?.filter { it.isDigit() } ?: return 0
        if (digits.length < 8) return 0
        val today = Calendar.getInstance()
        val todayMonthDay = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        val birthMonthDay = digits.substring(4, 8).toInt()
        return today.get(Calendar.YEAR) - digits.substring(0, 4).toInt() - if (todayMonthDay < birthMonthDay) 1 else 0
    }

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, windowToken: IBinder?, flags: Int = 0) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(windowToken, flags)
    }

    /**
     * True when the visible part of the window is shorter than the screen by more than
     * 1/ratio of it, as when the soft keyboard is up; rect receives the visible frame.
     */
    @JvmStatic
    fun isChangeVisibleDisplayHeight(activity: Activity?, ratio: Int, rect: Rect): Boolean {
        val root = activity?.window?.decorView ?: return false
        root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = root.rootView.height
        return screenHeight - rect.bottom > screenHeight / ratio
    }

    /** True for a non-empty string of digits only, such as a deal number. */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    /** Hands back the value; a null one stops the caller with the parameter's name. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, name: String): T = value ?: throw NullPointerException("$name must not be null")

    /** One touch of a simulated gesture: its action, time and position. */
    class MotionEventSet {
        @JvmField var action = 0
        @JvmField var eventTime = 0L
        @JvmField var x = 0f
        @JvmField var y = 0f
    }

    /** Sends the touches to the view one after another, all with the gesture's down time. */
    @JvmStatic
    fun makeContinuousTouchMotionEvent(view: View, downTime: Long, events: List<MotionEventSet>) {
        for (e in events) {
            val event = MotionEvent.obtain(downTime, e.eventTime, e.action, e.x, e.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Tells the statistics server which list the user is on: the list page's log url, its
     * category aliases (the ones given) and the sort order. The request is tied to activity.
     */
    @JvmStatic
    @JvmOverloads
    fun logCurrentCard(activity: Activity?, serverLogUrl: String?, firstAlias: String?, secondAlias: String?, thirdAlias: String? = null, order: String? = null) {
        val api = GetListCurrentLogApi()
        api.setUrl(serverLogUrl)
        api.setFirstAlias(firstAlias)
        api.setSecondAlias(secondAlias)
        if (thirdAlias != null) api.setThirdAlias(thirdAlias)
        if (order != null) api.setOrder(order)
        api.send(activity)
    }

    /** The same, for a list named by a sub-category alias and two serials. */
    @JvmStatic
    fun logCurrentCard(activity: Activity?, serverLogUrl: String?, firstAlias: String?, secondSerial: Int, thirdSerial: Int, order: String?) =
        logCurrentCard(activity, serverLogUrl, firstAlias, secondSerial.toString(), thirdSerial.toString(), order)
}
