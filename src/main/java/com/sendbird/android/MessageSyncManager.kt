/*
 * Schedules background message synchronization for group channels when local caching is on, and
 * bounds how many sync API calls run at once. Channels enter a priority queue through add or
 * runFirst. One consumer thread takes the highest-ordered MessageSync, reserves permits from a
 * shared semaphore and hands the sync to a cached worker pool, tracking it by channel URL in
 * syncWorkerMap. Each worker runs its sync, then disposes it, drops it from the map and returns
 * its permits, notifying lifecycle callbacks on the UI thread before and after. start(maxApiCall)
 * rebuilds the semaphore and both executors and is the only caller of createConsumer, while stop
 * tears everything down and empties the queue.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import com.sendbird.android.log.Logger
import com.sendbird.android.log.Tag
import com.sendbird.android.utils.NamedExecutors
import java.util.Collections
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

internal object MessageSyncManager {
    /**
     * Permit ceiling for the semaphore; 0 means stopped, and start(maxApiCall) compares against it
     * to skip a rebuild when the value is unchanged.
     */
    private val currentMaxApiCall = AtomicInteger(0)

    /**
     * Reverse natural order makes take() return the greatest MessageSync first, so MessageSync's
     * own ordering decides which channel syncs next.
     */
    private val syncQueue: BlockingQueue<MessageSync> =
        PriorityBlockingQueue(11, Collections.reverseOrder())
    private var consumerExecutor = NamedExecutors.newSingleThreadExecutor("m-sym-cs")
    /**
     * Holds the consumer's thread so runFirst can interrupt it out of a blocking take or acquire.
     */
    private val consumerThread = AtomicReference<Thread>()
    private var workerExecutor = NamedExecutors.newCachedThreadPool("m-sym-work")

    /**
     * Replaced on each rebuild in start(maxApiCall); workers keep the instance they acquired from,
     * so their permits return there.
     */
    private var semaApiCall = Semaphore(0)
    private val active = AtomicBoolean(false)
    @VisibleForTesting
    internal var disabled = false

    /**
     * At most one live MessageSync per channel URL, which the consumer checks so it does not start
     * a second sync for a running channel.
     */
    private val syncWorkerMap = ConcurrentHashMap<String, MessageSync>()
    private val lifecycleCallbacks = ConcurrentHashMap<String, MessageSyncLifecycleCallback>()

    // Two api calls are needed when the local chunk has not yet reached the channel's last message.
    private fun requiredApiCall(channel: GroupChannel): Int {
        Logger.dt(Tag.MESSAGE_SYNC, "getting required apicall for ${channel.url}")
        val chunk = channel.messageChunk
        // For example, a chunk whose latestTs equals the last message's createdAt yields 1, while
        // a stale chunk that is not prevSyncDone yields 2.
        return if (chunk == null || chunk.prevSyncDone || chunk.latestTs == channel.lastMessage?.createdAt) {
            1
        } else {
            2
        }
    }

    @VisibleForTesting
    fun addLifecycleCallback(identifier: String, callback: MessageSyncLifecycleCallback) {
        Logger.dt(Tag.MESSAGE_SYNC, "addLifecycleCallback: $identifier")
        lifecycleCallbacks[identifier] = callback
    }

    internal interface MessageSyncLifecycleCallback {
        fun started(channel: GroupChannel)
        fun finished(channel: GroupChannel, exception: Exception?)
    }

    @VisibleForTesting
    fun removeLifecycleCallback(identifier: String) {
        Logger.dt(Tag.MESSAGE_SYNC, "removeLifecycleCallback: $identifier")
        lifecycleCallbacks.remove(identifier)
    }

    /**
     * Pair handed to each MessageSync created by add; only the second value differs, 4 for super
     * channels and -1 otherwise.
     */
    private fun syncParams(channel: GroupChannel): Pair<Int, Int> {
        return if (channel.isSuper) {
            1 to 4
        } else {
            1 to -1
        }
    }

    @Synchronized
    fun ensureConsumerRunning() {
        Logger.dt(
            Tag.MESSAGE_SYNC,
            "active: ${active.get()}, enabled: ${isEnabled(consumerExecutor)}"
        )
        // Acts only after createConsumer has set active and while isEnabled reports the consumer
        // executor as not enabled.
        if (active.get() && !isEnabled(consumerExecutor)) {
            start(currentMaxApiCall.get())
        }
    }

    private fun createConsumer(consumer: ExecutorService) {
        if (!SendBird.isUsingLocalCaching()) return
        Logger.dt(Tag.MESSAGE_SYNC, "createConsumer. max permit : ${semaApiCall.availablePermits()}")
        active.set(true)
        consumer.submit(object : Runnable {
            override fun run() {
                consumerThread.set(Thread.currentThread())
                while (isEnabled(consumer)) {
                    var messageSync: MessageSync? = null
                    try {
                        messageSync = syncQueue.take()
                        Logger.dt(Tag.MESSAGE_SYNC, "consumer take $messageSync, queueSize: ${syncQueue.size}")

                        // A channel that already has a live worker is skipped, and this queued
                        // entry is dropped rather than requeued.
                        val exist = syncWorkerMap[messageSync.channel.url]?.isLive
                        if (exist == true) {
                            Logger.dt(Tag.MESSAGE_SYNC, "already running : $messageSync")
                            continue
                        }
                        // Capped by currentMaxApiCall so a request never exceeds the semaphore's
                        // total permits; for example, required 2 with a maximum of 1 becomes 1.
                        var required = min(
                            requiredApiCall(messageSync.channel),
                            currentMaxApiCall.get()
                        )
                        Logger.dt(Tag.MESSAGE_SYNC, "requiredApiCall: $required")
                        if (required == 1) {
                            semaApiCall.acquire(required)
                        } else {
                            // If 2 are wanted but only 1 is free, tryAcquire fails and the sync
                            // proceeds with one call, blocking until a single permit frees up
                            // instead of waiting for two.
                            if (!semaApiCall.tryAcquire(required)) {
                                required = 1
                                semaApiCall.acquire(required)
                            }
                        }
                        Logger.dt(Tag.MESSAGE_SYNC, "api call count acquired : $required")
                        startWorker(messageSync, required)
                    } catch (e: Exception) {
                        messageSync?.let {
                            syncQueue.offer(MessageSync.from(it))
                        }
                        Logger.dt(
                            Tag.MESSAGE_SYNC,
                            "consumer interrupted. messageSync: $messageSync"
                        )
                    }
                }
                Logger.dt(Tag.MESSAGE_SYNC, "consumer enabled: ${isEnabled(consumer)}")
                // compareAndSet keeps a newer consumer's thread reference intact when this loop
                // ends after a rebuild.
                consumerThread.compareAndSet(Thread.currentThread(), null)
                ensureConsumerRunning()
            }
        })
    }

    @AnyThread
    fun delete(channelUrls: Collection<String>) {
        if (channelUrls.isEmpty()) return
        Logger.dt(Tag.MESSAGE_SYNC, "delete ${channelUrls.size} channels")
        channelUrls.forEach { delete(it) }
    }

    @AnyThread
    fun dispose(channels: List<GroupChannel>) {
        Logger.dt(Tag.MESSAGE_SYNC, "dispose ${channels.size} channels.")
        channels.forEach { dispose(it) }
    }

    private fun startWorker(messageSync: MessageSync, apiCallCount: Int) {
        Logger.dt(Tag.MESSAGE_SYNC, "apiCallCount: $apiCallCount")
        syncWorkerMap[messageSync.channel.url] = messageSync
        // Captured now so the release in finally goes to the semaphore these permits came from,
        // even if start(maxApiCall) has since swapped in a new one.
        val workerSema = semaApiCall
        workerExecutor.submit(object : Runnable {
            override fun run() {
                Logger.dt(Tag.MESSAGE_SYNC, "starting worker $messageSync")
                SendBird.runOnUIThread {
                    lifecycleCallbacks.forEach { (_, callback) ->
                        callback.started(messageSync.channel)
                    }
                }
                var exception: Exception? = null
                try {
                    Logger.dt(Tag.MESSAGE_SYNC, "start for $messageSync")
                    messageSync.run(apiCallCount)
                    Logger.dt(Tag.MESSAGE_SYNC, "run done for $messageSync")
                } catch (e: Exception) {
                    exception = e
                    Logger.dt(Tag.MESSAGE_SYNC, "interrupted $messageSync")
                } finally {
                    messageSync.dispose()
                    // The two-argument remove drops the entry only if it is still this
                    // MessageSync, leaving any newer sync for the same URL in place.
                    syncWorkerMap.remove(messageSync.channel.url, messageSync)
                    workerSema.release(apiCallCount)
                }

                SendBird.runOnUIThread {
                    lifecycleCallbacks.forEach { (_, callback) ->
                        callback.finished(messageSync.channel, exception)
                    }
                }
            }
        })
    }

    @AnyThread
    @Synchronized
    fun runFirst(channel: GroupChannel) {
        if (!SendBird.isUsingLocalCaching() || !channel.canSyncMessages()) return
        Logger.dt(Tag.MESSAGE_SYNC, "runFirst : ${channel.url}")
        syncWorkerMap[channel.url]?.let { running ->
            running.prioritize()
            Logger.dt(Tag.MESSAGE_SYNC, "already running : $running")
        } ?: run {
            val newSync = MessageSync(channel)
            newSync.prioritize()

            val required = requiredApiCall(channel)
            Logger.dt(
                Tag.MESSAGE_SYNC,
                "requiredApiCall: $required, available: ${semaApiCall.availablePermits()}"
            )
            // Non-blocking probe of whether enough permits are free; any permits it takes are
            // given back right after the offer.
            val acquired =
                semaApiCall.tryAcquire(required)
            Logger.dt(Tag.MESSAGE_SYNC, "acquired: $acquired")
            Logger.dt(Tag.MESSAGE_SYNC, "offer: $newSync")
            syncQueue.offer(newSync)
            // Wakes the consumer from take or acquire so the prioritized entry can be taken next.
            consumerThread.get()?.interrupt()

            if (acquired) {
                semaApiCall.release(required)
            } else {
                Logger.dt(Tag.MESSAGE_SYNC, "not enough api call. removing other")
                // Without free permits, the smallest running worker by MessageSync's ordering is
                // disposed and requeued as a copy to make room.
                syncWorkerMap.values.minOrNull()?.let { worker ->
                    Logger.dt(Tag.MESSAGE_SYNC, "force dispose : $worker and add again")
                    worker.dispose()
                    syncQueue.offer(MessageSync.from(worker))
                }
            }
            ensureConsumerRunning()
        }
    }

    @AnyThread
    fun start() {
        if (!SendBird.isUsingLocalCaching() || disabled) {
            stop()
            return
        }
        // Concurrency is capped at 4; for example, a configured backSyncApiCallCount of 6 starts
        // with 4 permits.
        start(min(Connection.getConnectionConfig().backSyncApiCallCount, 4))
    }

    @AnyThread
    fun stop() {
        Logger.dt(Tag.MESSAGE_SYNC, "disposing message syncmanager")
        active.compareAndSet(true, false)
        // Resetting to 0 lets a later start(maxApiCall) with any positive value pass the unchanged
        // check and rebuild.
        currentMaxApiCall.set(0)
        consumerExecutor.shutdownNow()
        workerExecutor.shutdownNow()
        syncWorkerMap.clear()
        syncQueue.clear()
    }

    @AnyThread
    @JvmOverloads
    @Synchronized
    fun add(channels: Collection<GroupChannel>, fetchCount: Int = 100) {
        if (!SendBird.isUsingLocalCaching()) return
        if (channels.isEmpty()) return
        Logger.dt(Tag.MESSAGE_SYNC, "add ${channels.size} channels")
        channels.filter { it.canSyncMessages() }.forEach {
            // fetchCount defaults to 100, and channels failing canSyncMessages are never queued.
            syncQueue.offer(MessageSync(it, syncParams(it), fetchCount))
        }
        ensureConsumerRunning()
    }

    @AnyThread
    fun dispose(channel: GroupChannel) {
        Logger.dt(Tag.MESSAGE_SYNC, "disposing ${channel.url}. messageSync: ${syncWorkerMap[channel.url]}")
        syncWorkerMap[channel.url]?.dispose()
        // Queued entries are matched by channel equality here, unlike delete, which matches by
        // URL.
        syncQueue.removeAll { channel == it.channel }
    }

    @AnyThread
    @Synchronized
    fun start(maxApiCall: Int) {
        if (!SendBird.isUsingLocalCaching()) {
            stop()
            return
        }
        Logger.dt(Tag.MESSAGE_SYNC, "start synchronizer. maxApiCall: $maxApiCall")
        // getAndSet stores the new value before comparing, so an unchanged value returns without
        // touching the executors or the queue.
        if (currentMaxApiCall.getAndSet(maxApiCall) == maxApiCall) {
            Logger.dt(Tag.MESSAGE_SYNC, "same number of workers")
            return
        }
        // Live syncs are requeued as copies before the executors shut down, so work cut off by the
        // rebuild runs again later.
        syncWorkerMap.values.forEach {
            syncQueue.offer(MessageSync.from(it))
        }
        consumerExecutor.shutdownNow()
        workerExecutor.shutdownNow()
        syncWorkerMap.clear()

        val max = currentMaxApiCall.get()
        // A non-positive maximum leaves nothing to run, so the manager stops instead of building a
        // zero-permit semaphore.
        if (max <= 0) {
            stop()
            return
        }
        semaApiCall = Semaphore(max)
        consumerExecutor = NamedExecutors.newSingleThreadExecutor("m-sym-cs")
        workerExecutor = NamedExecutors.newCachedThreadPool("m-sym-work")
        createConsumer(consumerExecutor)
    }

    @AnyThread
    fun delete(channelUrl: String) {
        Logger.dt(Tag.MESSAGE_SYNC, "delete $channelUrl")
        syncQueue.removeAll { it.channel.url == channelUrl }
        syncWorkerMap[channelUrl]?.dispose()
    }
}
