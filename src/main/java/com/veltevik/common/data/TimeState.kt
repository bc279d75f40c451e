package com.veltevik.common.data

/**
 * Where a time-store slot stands against now: already over, running, about to end, or to come.
 */
enum class TimeState {
    PREVIOUS,
    CURRENT,
    END_SOON,
    NEXT
}
