package com.veltevik.tmoncommon.util

object TmonArrayUtils {
    /** The values boxed, or null for a null array. */
    @JvmStatic
    fun toObject(array: IntArray?): Array<Int>? = array?.toTypedArray()
}
