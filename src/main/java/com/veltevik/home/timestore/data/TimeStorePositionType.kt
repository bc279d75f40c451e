/*
 * Position kinds, each pairing a constant with its text code.
 */
package com.veltevik.home.timestore.data

enum class TimeStorePositionType(val type: String) {
    FIXED("FIXED"), BASIC("BASIC"), PREVW("PREVW")
}
