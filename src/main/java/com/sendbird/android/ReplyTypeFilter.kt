/*
 * Maps reply filter wire strings to enum constants; from() needs an exact, case-sensitive match
 * and falls back to NONE when nothing matches.
 */
package com.sendbird.android

enum class ReplyTypeFilter(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object {
        @JvmStatic
        fun from(value: String): ReplyTypeFilter {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return NONE
        }
    }
}
