package com.veltevik.tmoncommon.util

object TmonArrayUtils {
    /** The values boxed, or null for a null array. */
    @JvmStatic
    fun toObject(array: IntArray?): Array<Int>? = array?.toTypedArray()

    /** True for a null or empty array. */
    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()
}
