/*
 * Maps a Y/N reward flag: only "Y" is ON, anything else OFF.
 */
package com.veltevik.live.entities

enum class RewardState(val value: String) {
    ON("Y"), OFF("N");

    companion object {
        @JvmStatic
        fun getState(value: String?): RewardState = if (ON.value == value) ON else OFF
    }
}
