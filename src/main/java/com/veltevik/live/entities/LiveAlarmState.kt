/*
 * Maps a Y/N alarm flag: only "Y" is ON, anything else, null included, is OFF; the two isAllow
 * overloads test either the enum or the raw string the same way.
 */
package com.veltevik.live.entities

enum class LiveAlarmState(val value: String) {
    ON("Y"), OFF("N");

    companion object {
        @JvmStatic
        fun getState(value: String?): LiveAlarmState = if (ON.value == value) ON else OFF

        @JvmStatic
        fun otherState(state: LiveAlarmState?): LiveAlarmState = if (state == ON) OFF else ON

        @JvmStatic
        fun isAllow(state: LiveAlarmState?): Boolean = state == ON

        @JvmStatic
        fun isAllow(value: String?): Boolean = ON.value == value
    }
}
