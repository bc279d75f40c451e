/*
 * Hands each touch event to every registered listener in the order they were added; each listener
 * decides for itself whether the touch concerns it.
 */
package com.veltevik.live.shorts

import android.view.MotionEvent

/**
 *  Shorts 영역의 Click Event를 공통적으로 사용하기 위한 객체
 */
object ShortsTappingManager {

    private val tappingListeners: MutableList<ShortsTappingListener> = mutableListOf()

    fun addTappingListener(tappingListener: ShortsTappingListener) {
        // Duplicates are skipped, so no listener sees one event twice.
        if (tappingListeners.contains(tappingListener).not()) {
            tappingListeners.add(tappingListener)
        }
    }

    fun removeTappingListener(tappingListener: ShortsTappingListener) {
        if (tappingListeners.contains(tappingListener)) {
            tappingListeners.remove(tappingListener)
        }
    }

    fun sendTouchEvent(ev: MotionEvent?) {
        tappingListeners.forEach {
            it.onTouchEvent(ev)
        }
    }

    fun clear() {
        tappingListeners.clear()
    }
}
