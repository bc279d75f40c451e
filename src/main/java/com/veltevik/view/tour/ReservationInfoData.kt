/*
 * Carries the inputs for one reservation row: the getters return the first or second location or
 * airport entry, or null when it is absent or empty, so callers can skip parts with ?.; the dates
 * are joined into one string.
 */
package com.veltevik.view.tour

import android.text.TextUtils

data class ReservationInfoData(
    val locationText: ArrayList<String>,
    val airPortText: ArrayList<String>,
    val isMultiLocation: Boolean,
    @get:JvmName("hasRoundTrip")
    val hasRoundTrip: Boolean,
    val departureDate: String? = null,
    val arrivalDate: String? = null,
    val travelers: String? = null
) {
    fun getFirstLocationText(): String? {
        return if (locationText.isNotEmpty() && !TextUtils.isEmpty(locationText[0])) locationText[0] else null
    }

    fun getSecondLocationText(): String? {
        return if (locationText.isNotEmpty() && locationText.size > 1 && !TextUtils.isEmpty(locationText[1])) locationText[1] else null
    }

    fun getFirstAirPortText(): String? {
        return if (airPortText.isNotEmpty() && !TextUtils.isEmpty(airPortText[0])) airPortText[0] else null
    }

    fun getSecondAirPortText(): String? {
        return if (airPortText.isNotEmpty() && airPortText.size > 1 && !TextUtils.isEmpty(airPortText[1])) airPortText[1] else null
    }

    /**
     * Never returns null: with no dates it yields "", and with only an arrival date B it yields "
     * - B".
     */
    fun getDateInfo(): String? {
        return departureDate.orEmpty().let {
            if (!TextUtils.isEmpty(arrivalDate)) {
                "$it - $arrivalDate"
            } else it
        }
    }
}
