package com.veltevik.home.timestore.data

/**
 * Position of the time-line section an item belongs to; -1 until the section is known.
 */
interface ISectionPositionData {
    var sectionPosition: Int

    fun isValid(): Boolean = sectionPosition >= 0
}
