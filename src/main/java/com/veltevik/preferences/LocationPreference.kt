package com.veltevik.preferences

/**
 * Location settings: the user's location switch and whether geo-fencing runs (1) or not (-1).
 */
object LocationPreference {
    @JvmStatic
    fun getLocationEnable(): Boolean = Preferences.getBoolean("location_enable", false)

    @JvmStatic
    fun setLocationEnable(enable: Boolean) = Preferences.putBoolean("location_enable", enable)

    @JvmStatic
    fun getGeoFencingAvailability(): Int = Preferences.getInt("geo_fencing_availability", 1)

    @JvmStatic
    fun setGeoFencingAvailability(availability: Int) = Preferences.putInt("geo_fencing_availability", availability)
}
