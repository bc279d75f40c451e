/*
 * Holds a process-wide list of ReplayTappingListener objects and forwards each touch event to
 * every one in registration order, and each listener decides whether the event applies.
 */
package com.veltevik.live.replay

import android.view.MotionEvent

object ReplayTappingManager {
    private val tappingListeners: ArrayList<ReplayTappingListener> = arrayListOf()

    fun addTappingListener(tappingListener: ReplayTappingListener) {
        // Adding a listener that is already in the list, judged by equals, is ignored.
        if (!tappingListeners.contains(tappingListener)) {
            tappingListeners.add(tappingListener)
        }
    }

    fun removeTappingListener(tappingListener: ReplayTappingListener) {
        if (tappingListeners.contains(tappingListener)) {
            tappingListeners.remove(tappingListener)
        }
    }

    fun sendTouchEvent(ev: MotionEvent?) {
        tappingListeners.forEach { tappingListener ->
            tappingListener.onTouchEvent(ev)
        }
    }

    fun clear() {
        tappingListeners.clear()
    }

}
