package com.veltevik.util

/**
 * Sizes of data in bytes, kilobytes, megabytes and gigabytes (1024 of each make the next).
 */
object DataUnitUtils {

    enum class DataUnits(val bytes: Long) {
        B(1L),
        KB(1024L),
        MB(1024L * 1024),
        GB(1024L * 1024 * 1024)
    }

    /** The size in the other unit, rounded down: 3,500,000 B is 3 MB. */
    @JvmStatic
    fun convertUnit(from: DataUnits, to: DataUnits, size: Long): Long = size * from.bytes / to.bytes
}
