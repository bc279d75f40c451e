package com.veltevik.tmoncommon.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import java.util.Calendar
import android.view.inputmethod.InputMethodManager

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
}
