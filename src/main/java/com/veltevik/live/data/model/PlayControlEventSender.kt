/*
 * Tags the source of a player control event as the player or the seek bar.
 */
package com.veltevik.live.data.model

sealed class PlayControlEventSender {
    class PlayerSender(val currentPosition: Long = -1): PlayControlEventSender()
    class SeekBarSender(val fromPlayButton: Boolean): PlayControlEventSender()
}
