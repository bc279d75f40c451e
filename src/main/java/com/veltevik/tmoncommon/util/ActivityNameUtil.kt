package com.veltevik.tmoncommon.util

/**
 * Activity names as TmonApp's activityNameManager records them (class names).
 */
object ActivityNameUtil {
    @JvmStatic
    fun getName(type: Class<*>): String = type.name
}
