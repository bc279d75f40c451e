/*
 * Null-tolerant emptiness and size checks for collections and arrays, where null counts as empty
 * with a size of 0.
 */
package com.veltevik.tmoncommon.util

object ListUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun size(collection: Collection<*>?): Int = collection?.size ?: 0

    @JvmStatic
    fun size(array: Array<*>?): Int = array?.size ?: 0
}
