/*
 * Formats whole numbers with digits grouped in threes, e.g. 1234567 as "1,234,567".
 */
package com.veltevik.tmoncommon.util

import java.text.DecimalFormat

object StringFormatters {
    @JvmStatic
    fun numberComma(number: Long): String = DecimalFormat("#,###").format(number)

    @JvmStatic
    fun numberComma(number: Int): String = numberComma(number.toLong())

    /**
     * A string that isn't a Long comes back unchanged ("12.5" stays "12.5"), and null becomes "".
     */
    @JvmStatic
    fun numberComma(number: String?): String = number?.toLongOrNull()?.let { numberComma(it) } ?: (number ?: "")
}
