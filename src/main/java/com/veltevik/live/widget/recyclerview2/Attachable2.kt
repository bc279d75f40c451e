package com.veltevik.live.widget.recyclerview2

/** A list holder that is told when it enters and leaves the window. */
interface Attachable2 {
    var isAttached: Boolean
    fun onAttached()
    fun onDetached()
}
