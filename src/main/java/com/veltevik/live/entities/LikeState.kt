/*
 * Maps a Y/N like flag: only "Y" is LIKE, anything else, null included, is UNLIKE; otherState
 * turns null into LIKE.
 */
package com.veltevik.live.entities

enum class LikeState(val value: String) {
    LIKE("Y"), UNLIKE("N");

    companion object {
        @JvmStatic
        fun getState(value: String?): LikeState = if (LIKE.value == value) LIKE else UNLIKE

        @JvmStatic
        fun otherState(state: LikeState?): LikeState = if (state == LIKE) UNLIKE else LIKE
    }
}
