/*
 * Keeps messages in a TreeSet ordered by createdAt, newest first for DESC and oldest first
 * otherwise, with synchronized methods for adding, looking up, counting and updating them.
 * Membership in add, remove and contains is decided by the comparator alone, so two messages with
 * equal createdAt count as one entry.
 */
package com.sendbird.android

import com.sendbird.android.log.Logger
import java.util.TreeSet

/**
 * An in-memory data container that maintains a collection of [BaseMessage]s in a sorted order.
 * Messages can be added, updated, and removed based on their creation times and identifiers.
 */
internal class SortedMessageList(private val sortOrder: SortOrder = SortOrder.DESC) {
    /**
     * Compares only createdAt. In DESC, createdAt 200 against 100 gives -1, so the newer message
     * sorts first; equal times return 0.
     */
    @get:JvmName("getComparator\$sendbird_release")
    internal val comparator: Comparator<BaseMessage> = Comparator { o1, o2 ->
        when {
            o1.createdAt > o2.createdAt -> if (sortOrder == SortOrder.DESC) -1 else 1
            o1.createdAt < o2.createdAt -> if (sortOrder == SortOrder.DESC) 1 else -1
            else -> 0
        }
    }

    private val messages = TreeSet(comparator)

    @Synchronized
    fun add(message: BaseMessage) {
        messages.add(message)
    }

    @Synchronized
    fun addAll(messageList: Collection<BaseMessage>) {
        messages.addAll(messageList)
    }

    @Synchronized
    fun clear() {
        messages.clear()
    }

    @Synchronized
    fun contains(message: BaseMessage): Boolean {
        return messages.contains(message)
    }

    @Synchronized
    fun copyToList(): List<BaseMessage> {
        return messages.toList()
    }

    @Synchronized
    fun filter(predicate: (BaseMessage) -> Boolean): List<BaseMessage> {
        return messages.filter { predicate(it) }
    }

    @Synchronized
    fun get(messageId: Long): BaseMessage? {
        // Scans the whole set for the messageId, since the set is ordered by createdAt and not
        // keyed by id.
        return messages.find { it.messageId == messageId }
    }

    @Synchronized
    fun getLatestMessage(): BaseMessage? {
        // In a DESC set the first element has the largest createdAt.
        return if (sortOrder == SortOrder.DESC) messages.firstOrNull() else messages.lastOrNull()
    }

    @Synchronized
    fun getOldestMessage(): BaseMessage? {
        return if (sortOrder == SortOrder.DESC) messages.lastOrNull() else messages.firstOrNull()
    }

    @Synchronized
    fun getCountAfter(ts: Long, inclusive: Boolean): Int {
        var count = 0
        // Walks from newest to oldest and stops at the first message that is not after ts. For
        // createdAt 50, 40, 30 and ts 40 the count is 1, or 2 when inclusive.
        val iterator = if (sortOrder == SortOrder.DESC) messages.iterator() else messages.descendingIterator()
        while (iterator.hasNext()) {
            val createdAt = iterator.next().createdAt
            if (createdAt > ts || (inclusive && createdAt == ts)) {
                count++
            } else {
                break
            }
        }

        Logger.d("getCountAfter ts=$ts, count=$count")
        return count
    }

    @Synchronized
    fun getCountBefore(ts: Long, inclusive: Boolean): Int {
        var count = 0
        // Walks from oldest to newest and stops at the first message that is not before ts, so it
        // counts a run at the old end.
        val iterator = if (sortOrder == SortOrder.DESC) messages.descendingIterator() else messages.iterator()
        while (iterator.hasNext()) {
            val createdAt = iterator.next().createdAt
            if (createdAt < ts || (inclusive && createdAt == ts)) {
                count++
            } else {
                break
            }
        }

        Logger.d("getCountBefore ts=$ts, count=$count")
        return count
    }

    @Synchronized
    fun insertAllIfNotExist(messages: List<BaseMessage>): List<BaseMessage> {
        // Also replaces entries that already exist. It returns only the messages that were not
        // present before, because updateOrInsert returns true for the ones that were.
        return messages.filterNot { updateOrInsert(it) }
    }

    @Synchronized
    fun remove(message: BaseMessage): Boolean {
        return messages.remove(message)
    }

    @Synchronized
    fun removeByMessageId(msgId: Long): BaseMessage? {
        return messages.find { it.messageId == msgId }?.also {
            messages.remove(it)
        }
    }

    @Synchronized
    fun removeAllByMessageId(msgIds: List<Long>): List<BaseMessage> {
        // Collects the matches first and removes them afterwards, so the set is not changed while
        // it is being iterated.
        val removedMessages = messages.filter { it.messageId in msgIds }
        messages.removeAll(removedMessages)
        return removedMessages
    }

    @Synchronized
    fun removeAllIfExist(messages: List<BaseMessage>): Boolean {
        return this.messages.removeAll(messages)
    }

    @Synchronized
    fun updateAllIfExist(messages: List<BaseMessage>): Boolean {
        // The infix or does not short-circuit, so updateIfExist runs for every message even after
        // one succeeds; the result is true if any update did.
        return messages.fold(false) { result, message -> result or updateIfExist(message) }
    }

    @Synchronized
    fun updateIfExist(message: BaseMessage): Boolean {
        // Removing and then adding puts the new object in place of the old one; nothing is added
        // when no match was removed.
        val success = messages.remove(message)
        if (success) messages.add(message)
        return success
    }

    @Synchronized
    fun updateOrInsert(message: BaseMessage): Boolean {
        val isExisted = messages.remove(message)
        messages.add(message)
        return isExisted
    }

    fun hasMessage(): Boolean {
        return messages.isNotEmpty()
    }

    fun isEmpty(): Boolean {
        return messages.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return messages.isNotEmpty()
    }

    fun size() = messages.size
}
