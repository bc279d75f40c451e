/*
 * Exception carrying an integer code that matches one of the three companion constants.
 */
package com.veltevik.live.replay

class ReplayException(
    val code: Int
) : Exception() {
    companion object {
        const val TYPE_NOT_REPLAY = 0
        const val REPLAY_TERMINATE = 1
        const val EMPTY_RESPONSE = 2
    }
}
