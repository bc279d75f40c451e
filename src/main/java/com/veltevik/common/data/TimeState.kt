package com.veltevik.common.data

/**
 * Where a time-store slot stands against now: not started yet, running, about to end, or over.
 */
enum class TimeState {
    PREVIOUS,
    CURRENT,
    END_SOON,
    NEXT
}
