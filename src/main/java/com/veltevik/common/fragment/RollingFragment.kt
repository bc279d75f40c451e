package com.veltevik.common.fragment

import java.util.concurrent.ConcurrentHashMap

/**
 * Base of fragments that roll banner pages. The page each one reached is kept by fragment class,
 * so a fragment made again starts where the last one stopped, until clear() when the main screen
 * goes.
 */
open class RollingFragment : TmonFragment() {

    companion object {
        private val currentIndexes = ConcurrentHashMap<String, Int>()

        @JvmStatic
        fun clear() {
            currentIndexes.clear()
        }
    }
}
