/*
 * Room type converters that store a Date as epoch milliseconds; null maps to null in both
 * directions.
 */
package com.veltevik.chat.refac.db.converter

import androidx.room.TypeConverter
import java.util.Date

/** Date는 DB에 밀리초(long)로 저장한다. */
object DateConverter {
    @JvmStatic
    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @JvmStatic
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
