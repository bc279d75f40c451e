/*
 * isNumber accepts any text BigDecimal can read, such as "1.5e3"; toInt and toLong trim first and
 * fall back to 0.
 */
package com.veltevik.tmoncommon.util

object TmonNumberUtils {
    @JvmStatic
    fun isNumber(s: String?): Boolean = !s.isNullOrEmpty() && s.toBigDecimalOrNull() != null

    @JvmStatic
    fun toInt(s: String?): Int = s?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toLong(s: String?): Long = s?.trim()?.toLongOrNull() ?: 0L
}
