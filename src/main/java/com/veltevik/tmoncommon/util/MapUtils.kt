package com.veltevik.tmoncommon.util

object MapUtils {
    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()
}
