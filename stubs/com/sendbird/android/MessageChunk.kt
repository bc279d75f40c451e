// Stand-in for the SendBird SDK's message chunk (see SendBird.java): the range of creation times
// of a channel's messages that the local cache holds without gaps, and whether the sync of older
// messages is done.
package com.sendbird.android

class MessageChunk(var oldestTs: Long, var latestTs: Long, var prevSyncDone: Boolean = false) {
    val range: String
        get() = "[$oldestTs, $latestTs]"

    fun contains(ts: Long): Boolean = ts in oldestTs..latestTs

    fun contains(messages: List<BaseMessage>): Boolean = messages.all { contains(it.createdAt) }

    override fun toString(): String = "MessageChunk(range=$range, prevSyncDone=$prevSyncDone)"

    companion object {
        /** The messages' range, or null when there are none; the older sync is done when no older messages remain. */
        @JvmStatic
        @JvmOverloads
        fun from(messages: List<BaseMessage>, hasPrev: Boolean = true): MessageChunk? =
            if (messages.isEmpty()) null
            else MessageChunk(messages.minOf { it.createdAt }, messages.maxOf { it.createdAt }, !hasPrev)
    }
}
