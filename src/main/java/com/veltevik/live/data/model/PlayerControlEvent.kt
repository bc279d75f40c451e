/*
 * Player commands for double-tap seek, play, stop and position moves, each optionally tagged with
 * the sender that raised it. eventSender is a var, so the source can be set after the event is
 * created.
 */
package com.veltevik.live.data.model

sealed class PlayerControlEvent(var eventSender: PlayControlEventSender? = null) {
    class DoubleTab(eventSender: PlayControlEventSender? = null, val isRewind: Boolean) : PlayerControlEvent(eventSender)
    class Play(eventSender: PlayControlEventSender? = null) : PlayerControlEvent(eventSender)
    class Stop(eventSender: PlayControlEventSender? = null) : PlayerControlEvent(eventSender)
    class MoveStart(eventSender: PlayControlEventSender? = null, val positionMs: Long): PlayerControlEvent(eventSender)
    /**
     * Carries the target position and total length in milliseconds and whether playback should
     * stop after the move.
     */
    class MoveTime(eventSender: PlayControlEventSender? = null, val positionMs: Long, val totalTimeMs: Long, val shouldStop: Boolean): PlayerControlEvent(eventSender)
}
