package com.veltevik.live.utils

import android.app.ActivityManager
import android.content.Context
import android.widget.TextView
import java.util.Date
import java.util.Locale

/** A lazy value for the main thread only, without the synchronisation of lazy {}. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Int?.zeroIfNull(): Int = this ?: 0

fun Long?.zeroIfNull(): Long = this ?: 0L

/** Counts from the threshold up read in units of ten thousand: 12345 -> "1.2만". */
fun Number.toShortScaleNumberString(threshold: Float = 10000f): String {
    val value = toDouble()
    if (value < threshold) return String.format(Locale.KOREA, "%,d", toLong())
    val man = value / 10000
    return if (man >= 100) String.format(Locale.KOREA, "%,d만", man.toLong())
    else String.format(Locale.KOREA, "%.1f만", Math.floor(man * 10) / 10).replace(".0만", "만")
}

/** True once the given start time has come. */
fun isOverTime(time: Date): Boolean = !Date().before(time)

/** Sizes the view to fit the text, plus the given padding. */
fun getTextViewWidth(text: String?, textView: TextView, padding: Int) {
    text.getTextViewWidth(textView, padding)
}

@JvmName("fitTextViewWidth")
fun String?.getTextViewWidth(textView: TextView, padding: Int) {
    val width = textView.paint.measureText(this ?: "").toInt() + padding
    textView.layoutParams?.let {
        it.width = width
        textView.layoutParams = it
    }
}

@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}
