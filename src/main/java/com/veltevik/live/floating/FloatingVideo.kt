package com.veltevik.live.floating

/** A video the floating player can take over: where it plays from and how large it is. */
interface FloatingVideo {
    val videoWidth: Int
    val videoHeight: Int
    val videoUrl: String
    val currentPosition: Long
    var isPlayOnFocus: Boolean
    val isEnableFloatingPlayer: Boolean
        get() = true

    fun isValidItem(): Boolean
}
