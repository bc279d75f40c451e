/*
 * Exception that carries one of three integer codes defined in its companion.
 */
package com.veltevik.live.shorts.repository

class ShortsVodException(val code: Int) : Exception() {
    companion object {
        const val TYPE_NOT_REPLAY = 0
        const val REPLAY_TERMINATE = 1
        const val EMPTY_RESPONSE = 2
    }
}
