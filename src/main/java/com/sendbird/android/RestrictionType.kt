/*
 * Maps restriction wire strings to enum constants; from() needs an exact match and returns null,
 * not a default, for unknown input.
 */
package com.sendbird.android

enum class RestrictionType(val value: String) {
    MUTED("muted"),
    BANNED("banned");


    companion object {
        @JvmStatic
        fun from(value: String): RestrictionType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
