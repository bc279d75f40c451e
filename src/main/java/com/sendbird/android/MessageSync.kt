/*
 * Keeps one group channel's locally cached message chunk in step with the server by paging
 * messages backward and forward from timestamps. run reads the channel's current chunk and decides
 * whether to fetch only older pages, or both directions one after the other or at the same time.
 * loadPrev and loadNext each submit a loop to their own single-thread executor. Each loop calls
 * loadMessages, merges the page into the channel's chunk, saves the channel and moves its starting
 * timestamp, until the data ends, a loop cap is hit or the executor stops. After dispose, both
 * load methods throw.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.sendbird.android.log.Logger
import com.sendbird.android.log.Tag
import com.sendbird.android.utils.NamedExecutors
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/** @suppress */
internal class MessageSync(
    val channel: GroupChannel,
    private val maxLoopCount: Pair<Int, Int> = -1 to -1,
    @VisibleForTesting private val fetchCount: Int = FETCH_COUNT
) : Comparable<MessageSync> {
    companion object {
        /**
         * Pass this value to start loading messages from the very future.
         */
        internal const val STARTING_TS = Long.MAX_VALUE

        /**
         * Default page size, used as the previous size for older pages and as the next size for
         * newer pages.
         */
        internal const val FETCH_COUNT = 100

        /**
         * Repeat should be executed until chunk end is not reached.
         */
        internal const val REPEAT_UNTIL_END = -1

        /**
         * Repeat should be executed once.
         */
        internal const val REPEAT_ONCE = 1

        /**
         * Repeat limit for a super channel.
         */
        internal const val REPEAT_LIMIT_SUPER_CHANNEL = 4

        /**
         * By default, give the lowly priority.
         */
        internal const val DEFAULT_SYNC_PRIORITY = 0

        /**
         * Fetches one page around startingPoint using the sizes and filters in the params, and
         * sends no type filter when the filter is ALL. Returns null if the response gives no JSON
         * object, and drops entries that createMessage turns into null. For cacheable channels, it
         * writes non-empty results to the local message store.
         */
        fun loadMessages(channel: GroupChannel, startingPoint: Long, messageListParams: MessageListParams): MutableList<BaseMessage>? {
            Logger.dt(Tag.MESSAGE_SYNC, "loadFrom $startingPoint, limit=(${messageListParams.previousResultSize},${messageListParams.nextResultSize})")
            return try {
                val jsonObject = APIClient.getInstance()
                    .getMessagesByTimestamp(
                        false,
                        channel.url,
                        0,
                        null,
                        startingPoint,
                        messageListParams.previousResultSize,
                        messageListParams.nextResultSize,
                        messageListParams.isInclusive,
                        messageListParams.reverse,
                        messageListParams.messageType?.takeIf { it != BaseChannel.MessageTypeFilter.ALL }?.value(),
                        messageListParams.customTypes,
                        messageListParams.senderUserIds?.let { LinkedHashSet(it) },
                        messageListParams.showSubchannelMessagesOnly,
                        messageListParams.messagePayloadFilter,
                        messageListParams.replyTypeFilter,
                        false
                    ).asJsonObject ?: return null

                // Only the "messages" array is read; any other fields of the response are ignored
                // here.
                jsonObject.get("messages").asJsonArray
                    .mapNotNullTo(mutableListOf()) { jsonElement ->
                        BaseMessage.createMessage(jsonElement, channel.url, BaseChannel.ChannelType.GROUP)
                    }
            } catch (e: Exception) {
                // Any failure while calling or parsing is rethrown as SendBirdException. The early
                // null return leaves the function, so the also block does not run for it.
                throw SendBirdException(e)
            }.also { messages ->
                if (channel.isCacheable() && messages.isNotEmpty()) {
                    // This runs after the try, so an error from the store reaches the caller
                    // without the SendBirdException wrapper.
                    MessageDataSource.getInstance().upsertAll(messages)
                }
            }
        }

        /**
         * Create a new MessageSync from origin, copying its priority and creation time.
         *
         * @param messageSync to copy from.
         */
        internal fun from(messageSync: MessageSync): MessageSync {
            // The copy gets fresh executors and isLive set to true, so it can stand in for a
            // disposed origin and keep its queue position.
            return MessageSync(messageSync.channel, messageSync.maxLoopCount, messageSync.fetchCount).apply {
                this.priority.set(messageSync.priority.get())
                this.createdAt.set(messageSync.createdAt.get())
            }
        }

        /**
         * Blocks the current worker thread between pages to space out API calls.
         */
        fun delayBetweenLoops() {
            val delayMs = Connection.getInstance().backSyncApiDelayMs
            Thread.sleep(delayMs)
        }
    }

    /**
     * Executor for prev sync call.  
     * Synchronize with synchronizing task.
     */
    private val prevSyncExecutor = NamedExecutors.newSingleThreadExecutor("m-sy-p")

    /**
     * Executor for next sync call.  
     * Synchronize with synchronizing task.
     */
    private val nextSyncExecutor = NamedExecutors.newSingleThreadExecutor("m-sy-n")

    /**
     * Starts at 0; prioritize raises it to 1, and compareTo compares it first.
     */
    private val priority = AtomicInteger(DEFAULT_SYNC_PRIORITY)
    /**
     * Tie-breaker for compareTo when priorities are equal.
     */
    private val createdAt = AtomicLong(System.currentTimeMillis())

    /**
     * Whether this sync has not been disposed yet.
     */
    var isLive = true

    /**
     * Check if it has a single thread executor and if it can sync data.
     * The executor must be enabled, local caching must be in use
     * and the channel must be cacheable.
     *
     * @see MessageSync.loadNext
     * @see MessageSync.loadPrev
     * @return `true` if it can sync data
     */
    fun canSync(worker: ExecutorService): Boolean = worker.isEnabled && SendBird.isUsingLocalCaching() && channel.isCacheable()

    /**
     * Stop the sync executors.
     */
    @AnyThread
    fun dispose() {
        Logger.dt(Tag.MESSAGE_SYNC, "dispose : $this")
        // A second call returns here, so the executors are shut down at most once.
        if (!isLive) return
        isLive = false

        // shutdownNow interrupts a running loop task, so a sleep between pages ends with an
        // exception held in that task's Future.
        if (prevSyncExecutor.isEnabled) prevSyncExecutor.shutdownNow()
        if (nextSyncExecutor.isEnabled) nextSyncExecutor.shutdownNow()
    }

    fun prioritize() {
        // Refreshes createdAt to now but never moves it backward, which keeps the time ordering
        // monotonic.
        priority.set(1)
        createdAt.set(System.currentTimeMillis().coerceAtLeast(createdAt.get()))
    }

    /**
     * Throws if disposed; otherwise returns the Future of the loop task so callers can wait on it.
     */
    @Throws(SendBirdException::class)
    fun loadNext(ts: Long): Future<*>? {
        if (isLive.not()) throw SendBirdException("MessageSync is already disposed: ${channel.url}", 800100)
        return nextSyncExecutor.submit {
            val shouldLoadNext = shouldLoadNext()
            Logger.dt(Tag.MESSAGE_SYNC, "loading next with ${channel.getMessageChunk()?.range}, from: $ts, shouldLoadNext: $shouldLoadNext")
            if (shouldLoadNext.not()) return@submit

            // Uses 0 older and fetchCount newer results per page.
            var nextStartingPoint = ts
            val maxNextLoopCount = maxLoopCount.second
            val messageListParams = MessageListParams.create(0, fetchCount)

            var nextLoopCount = 0
            while (true) {
                Logger.dt(Tag.MESSAGE_SYNC, "loading from: $nextStartingPoint")
                val messages = loadMessages(channel, nextStartingPoint, messageListParams) ?: break
                Logger.dt(Tag.MESSAGE_SYNC, "messages : ${messages.size}")

                val resultSize = messageListParams.countResults(messages, nextStartingPoint)
                // A full page, with as many counted results as the next size, is taken to mean
                // more newer messages may exist.
                val hasMore = resultSize >= messageListParams.nextResultSize
                // Unlike the prev loop, the page is merged without a has-more flag, and a rejected
                // merge ends the loop.
                val isUpdated = channel.updateMessageChunk(MessageChunk.from(messages))
                if (isUpdated.not()) {
                    Logger.dt(Tag.MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                    break
                }
                val hasNext = hasMore && channel.getMessageChunk() != null

                ChannelDataSource.getInstance().upsertChannel(channel)
                // The next page starts at the merged chunk's latest timestamp; if no chunk exists,
                // the loop stops.
                nextStartingPoint = channel.getMessageChunk()?.latestTs ?: break // Continue to load if possible

                Logger.dt(
                    Tag.MESSAGE_SYNC,
                    "hasNext: $hasNext, chunk: ${channel.getMessageChunk()}, nextStartTs: $nextStartingPoint"
                )

                // The count is incremented before the check, so a cap of 2 lets pages 1 and 2 pass
                // and stops after storing page 3: cap+1 pages in all. REPEAT_UNTIL_END skips the
                // cap.
                if (maxNextLoopCount != REPEAT_UNTIL_END && ++nextLoopCount > maxNextLoopCount) break
                // The delay runs before the hasNext check, so the last full pass still sleeps
                // once.
                delayBetweenLoops()

                if (hasNext.not()) break
                if (canSync(nextSyncExecutor).not()) break
            }

            Logger.dt(Tag.MESSAGE_SYNC, "loopCount: $nextLoopCount, isEnabled: ${nextSyncExecutor.isEnabled}")
        }
    }

    @Throws(SendBirdException::class)
    fun loadPrev(ts: Long): Future<*>? {
        if (isLive.not()) throw SendBirdException("MessageSync is already disposed: ${channel.url}", 800100)
        return prevSyncExecutor.submit {
            val currentChunk = channel.getMessageChunk()
            Logger.dt(Tag.MESSAGE_SYNC, "loading prev with chunk: ${currentChunk?.range}, from: $ts, prevSyncDone: ${currentChunk?.prevSyncDone}")
            // Current chunk has reached the prev limit point
            if (currentChunk?.prevSyncDone == true) return@submit

            // With a chunk, only the prev cap applies. With no chunk, run loads only prev, so the
            // two caps are added: (2,3) gives 5. If either cap is REPEAT_UNTIL_END, the first cap
            // is used as it stands: (2,-1) gives 2 and (-1,3) gives unlimited.
            val maxPrevLoopCount = when {
                currentChunk != null -> maxLoopCount.first
                maxLoopCount.first == REPEAT_UNTIL_END
                        || maxLoopCount.second == REPEAT_UNTIL_END -> maxLoopCount.first
                else -> maxLoopCount.first + maxLoopCount.second
            }
            Logger.dt(Tag.MESSAGE_SYNC, "prevLoopCount: $maxPrevLoopCount")

            if (currentChunk != null) {
                // Skips loading when the cache already holds a full quota: with fetchCount 100 and
                // a cap of 4, 400 cached messages are enough.
                val cachedCount = MessageDataSource.getInstance().getCount2(channel)
                val shouldPassPrevLoad = maxPrevLoopCount != REPEAT_UNTIL_END
                        && cachedCount >= (fetchCount * maxPrevLoopCount)
                if (shouldPassPrevLoad) {
                    Logger.dt(
                        Tag.MESSAGE_SYNC,
                        "prev already loaded. maxPrevLoopCount: $maxPrevLoopCount, fetchCount: $fetchCount, cachedCount: $cachedCount"
                    )
                    return@submit
                }
            }

            var prevStartingPoint = ts
            val messageListParams = MessageListParams.create(fetchCount, 0)

            var loopCount = 0
            while (true) {
                Logger.dt(Tag.MESSAGE_SYNC, "loading from: $prevStartingPoint")
                val messages = loadMessages(channel, prevStartingPoint, messageListParams) ?: break
                Logger.dt(Tag.MESSAGE_SYNC, "messages : ${messages.size}")

                val resultSize = messageListParams.countResults(messages, prevStartingPoint)
                val hasMore = resultSize >= messageListParams.previousResultSize
                // hasMore tells the chunk whether older messages remain; prevSyncDone is then read
                // from the merged chunk.
                val isUpdated = channel.updateMessageChunk(MessageChunk.from(messages, hasMore))
                if (isUpdated.not()) {
                    Logger.dt(Tag.MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                    break
                }
                val hasPrev = channel.getMessageChunk()?.prevSyncDone != true

                ChannelDataSource.getInstance().upsertChannel(channel)
                // Unlike the next loop, a missing chunk does not stop this loop; the next page
                // starts again from Long.MAX_VALUE.
                prevStartingPoint = channel.getMessageChunk()?.oldestTs ?: Long.MAX_VALUE // Continue to load if possible

                Logger.dt(
                    Tag.MESSAGE_SYNC,
                    "hasPrev: $hasPrev, chunk: ${channel.getMessageChunk()}, nextStartTs: $prevStartingPoint"
                )

                // Here the check is loopCount >= cap, so a cap of 4 loads exactly 4 pages, and a
                // cap of 0 still loads one.
                if (maxPrevLoopCount != REPEAT_UNTIL_END) {
                    loopCount += 1
                    if (loopCount >= maxPrevLoopCount) break
                }

                delayBetweenLoops()

                if (hasPrev.not()) break
                if (canSync(prevSyncExecutor).not()) break
            }

            Logger.dt(Tag.MESSAGE_SYNC, "loopCount: $loopCount, enabled: ${prevSyncExecutor.isEnabled}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, and equality depends only on the channel URL.
        if (other?.javaClass != MessageSync::class.java) return false

        other as MessageSync
        return channel.url == other.channel.url
    }

    /**
     * Hashes the same URL that equals compares, so the two agree.
     */
    override fun hashCode(): Int = HashUtils.generateHashCode(channel.url)

    /**
     * Synchronized, so runs on one instance never overlap. Each run blocks until its submitted
     * tasks finish, and get rethrows a task failure as ExecutionException.
     */
    @Synchronized
    @WorkerThread
    @Throws(Exception::class)
    fun run(allowedApiCallCount: Int) {
        Logger.dt(Tag.MESSAGE_SYNC, "run : ${channel.url}. apiCallCount: $allowedApiCallCount")
        // Prepares the channel before its chunk is read, since the chunk decides which directions
        // to load.
        channel.prepareMessageSync()
        val chunk = channel.getMessageChunk()
        if (chunk == null) {
            Logger.dt(Tag.MESSAGE_SYNC, "no chunk. loading only prev from $STARTING_TS")
            // With no chunk, only older pages are loaded, starting from the newest possible
            // timestamp.
            loadPrev(STARTING_TS)?.get()
        } else {
            Logger.dt(Tag.MESSAGE_SYNC, "starting chunk : ${chunk.range}")
            // With an allowance of one call, next is awaited before prev starts, so only one loop
            // runs at a time.
            if (allowedApiCallCount == 1) {
                val shouldLoadNext = shouldLoadNext()
                Logger.dt(
                    Tag.MESSAGE_SYNC,
                    "loading both one by one. shouldLoadNext: $shouldLoadNext, prevSyncDone: ${chunk.prevSyncDone}"
                )

                if (shouldLoadNext) loadNext(chunk.latestTs)?.get()
                // prevSyncDone and oldestTs come from the chunk read before the next load, not
                // from the chunk it may have merged.
                if (chunk.prevSyncDone.not()) loadPrev(chunk.oldestTs)?.get()
            } else {
                val shouldLoadNext = shouldLoadNext()
                Logger.dt(Tag.MESSAGE_SYNC, "loading both simultaneously. shouldLoadNext: $shouldLoadNext")

                // Both tasks are submitted before either is awaited, so the two loops can run at
                // once on their own threads.
                val nextSyncRunnable = if (shouldLoadNext) loadNext(chunk.latestTs) else null
                Logger.dt(Tag.MESSAGE_SYNC, "prevSyncDone : ${chunk.prevSyncDone}")
                val prevSyncRunnable = if (chunk.prevSyncDone.not()) loadPrev(chunk.oldestTs) else null

                nextSyncRunnable?.get()
                prevSyncRunnable?.get()
            }
        }
    }

    override fun compareTo(other: MessageSync): Int {
        // Ascending order: a prioritized sync (1) compares greater than a default one (0), and
        // equal priorities fall back to the earlier createdAt.
        var result = priority.get().compareTo(other.priority.get())
        if (result == 0) {
            val first = createdAt.get()
            val second = other.createdAt.get()

            result = if (first < second) -1 else if (first == second) 0 else 1
        }

        return result
    }

    fun shouldLoadNext(): Boolean {
        val lastMessage = channel.getLastMessage()
        // True when there is no last message, or when the chunk's latest timestamp differs from
        // it. Examples: latestTs 1000 and last message at 1200 gives true; no chunk also gives
        // true, since null never equals createdAt.
        val shouldTryLoadNext = lastMessage == null || channel.getMessageChunk()?.latestTs != lastMessage.createdAt
        return shouldTryLoadNext
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, isLive=$isLive, priority=$priority, createdAt=$createdAt)"
    }
}
