package com.veltevik.tmoncommon.util

object MapUtils {
    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    /** The number of entries; 0 for a null map. */
    @JvmStatic
    fun size(map: Map<*, *>?): Int = map?.size ?: 0
}
