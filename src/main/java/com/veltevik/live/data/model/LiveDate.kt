package com.veltevik.live.data.model

/** One day of the live schedule: its date, its section and where its first item sits in the list. */
class LiveDate {
    var date: Long = 0
    var sectionPosition: Int = -1
    var scrollPosition: Int = -1
    var isFocusDay: Boolean = false
    var isToday: Boolean = false

    /** False for the empty date that stands in when the schedule has no day to focus. */
    val isValid: Boolean
        get() = date > 0
}
