package com.veltevik.tmoncommon.util

import android.net.Uri

/**
 * Tells the links of a free independent tour's (FIT) reservation page apart from other pages, so
 * that they open in the reservation screen: a web address whose path has a fit/reservation part.
 */
object FitReservationUrlValidator {
    private val pathPattern = Regex("(^|/)fit/reservations?(/|$)", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun validateUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        return pathPattern.containsMatchIn(uri.path ?: "")
    }
}
