/*
 * Keeps the local channel cache in step with the server for each list order, along two tracks. One
 * track pages through every group channel with a ChannelSyncRunnable on its own executor; the
 * other fetches changelogs since a stored token or timestamp. startSync registers one query per
 * order and calls syncChannels, which starts both tracks, or only changelogs for the recorded
 * fastest order once a full sync has completed. Progress lives in LocalCachePreferences (page
 * tokens, changelog tokens, synced URL sets, the completion flag) and in the in-memory
 * syncedChannelUrls map, so after a restart paging resumes where it stopped. dispose clears the
 * in-memory state and interrupts running executors but leaves the stored preferences as they are.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import com.sendbird.android.handlers.ChannelChangeLogsHandler
import com.sendbird.android.handlers.TokenDataSource
import com.sendbird.android.log.Logger
import com.sendbird.android.utils.NamedExecutors
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

internal object ChannelSyncManager {
    /**
     * Lower bound for the page size of sync queries; createSyncQuery uses the larger of this and
     * the caller's limit.
     */
    const val DEFAULT_CHANNEL_QUERY_LIMIT = 40

    /**
     * Receives each page from ChannelSyncRunnable, then onFinished or onError; when null, pages
     * are still stored but nobody is told.
     */
    internal var channelSyncCallback: ChannelSyncCallback? = null
    internal var channelChangelogsCallback: ChannelChangelogsCallback? = null
    /**
     * When true, syncChannels starts neither paging nor changelogs.
     */
    @VisibleForTesting
    internal var disabled = false
    @VisibleForTesting
    internal var channelQueryLimit = DEFAULT_CHANNEL_QUERY_LIMIT

    /**
     * Holds at most one sync query per order; a later startSync for the same order keeps the first
     * query and its settings.
     */
    private val pendingQueries = ConcurrentHashMap<GroupChannelListQuery.Order, GroupChannelListQuery>()
    /**
     * URLs of channels synced so far, per order; filled from preferences at init, then by pages
     * and by changelogs, and mirrored to preferences by updateSyncedChannelUrls.
     */
    @VisibleForTesting
    internal val syncedChannelUrls: MutableMap<GroupChannelListQuery.Order, MutableSet<String>> =
        ConcurrentHashMap<GroupChannelListQuery.Order, MutableSet<String>>()
    /**
     * Executors started by syncChannels, kept so dispose can interrupt them with shutdownNow.
     */
    private val syncExecutors = mutableListOf<ExecutorService>()

    /**
     * Runs on first access to the object, so URL sets saved before a restart are back in memory
     * before any sync starts.
     */
    init {
        restoreSyncedChannelUrls()
    }

    @Synchronized
    fun startSync(query: GroupChannelListQuery) {
        Logger.d(">> ChannelSyncManager::startSync() order=${query.order}")
        if (!pendingQueries.containsKey(query.order)) {
            pendingQueries[query.order] = createSyncQuery(query)
        }
        // An empty set must exist here, because updateSyncedChannelUrls only records URLs for
        // orders already present in the map.
        if (!syncedChannelUrls.containsKey(query.order)) {
            syncedChannelUrls[query.order] = hashSetOf()
        }
        syncChannels()
    }

    private fun createSyncQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        // Resume from the token of the last synced page for this order.
        val newQuery = GroupChannel.createMyGroupChannelListQuery(getSyncedChannelToken(query.order))
        newQuery.setOrder(query.order)
        // With the default channelQueryLimit, a caller limit of 20 becomes 40 and a limit of 100
        // stays 100.
        newQuery.setLimit(maxOf(query.limit, channelQueryLimit))
        // Only the metadata order needs the caller's key filter copied; no other setting of the
        // caller's query is carried over.
        if (query.order == GroupChannelListQuery.Order.METADATA_VALUE_ALPHABETICAL) {
            newQuery.setMetaDataOrderKeyFilter(query.metaDataOrderKeyFilter)
        }
        return newQuery
    }

    @AnyThread
    @Synchronized
    internal fun syncChannels() {
        Logger.d(">> ChannelSyncManager::syncChannels()")
        if (SendBird.isUsingLocalCaching() && !disabled) {
            val apiKey = APIClient.getInstance().getApiKey()
            // Both checks need an earlier connection; without an API key or a current user nothing
            // starts, and a later call has to try again.
            if (apiKey.isNullOrEmpty()) {
                Logger.d("-- return (Sendbird connection must have been made once at least)")
                return
            }

            if (SendBird.getCurrentUser() == null) {
                Logger.d("-- return (A user is not exists. Connection must be made first.)")
                return
            }

            val fastestOrder = getFastestCompletedOrder()
            // After a full sync, only changelogs for the order that finished first are fetched and
            // paging does not restart; if no order was recorded, paging runs again for every
            // pending order.
            if (isSyncCompleted() && fastestOrder != null) {
                requestChangeLogs(fastestOrder)
            } else {
                // Each pending order gets a paging task, unless its query is already loading, plus
                // its own changelog request; a started order counts as running until
                // ChannelSyncRunnable removes it.
                pendingQueries.forEach { (order, query) ->
                    requestMyGroupChannels(query)?.let {
                        syncExecutors += it
                        syncChannelQueryOrders += order
                    }
                    requestChangeLogs(order)
                }
            }
        }
    }

    /**
     * Orders whose paging task has been started and has not yet ended; isSyncRunning reads this
     * list.
     */
    internal val syncChannelQueryOrders = mutableListOf<GroupChannelListQuery.Order>()
    @Synchronized
    fun dispose() {
        Logger.d(">> ChannelSyncManager::dispose()")
        pendingQueries.clear()
        syncedChannelUrls.clear()
        syncExecutors.forEach { it.shutdownNow() }
        syncExecutors.clear()
        syncChannelQueryOrders.clear()
    }

    /**
     * Returns the executor running the paging task, or null when the query is already loading, so
     * no second task pages the same query.
     */
    fun requestMyGroupChannels(query: GroupChannelListQuery): ExecutorService? {
        Logger.d(">> ChannelSyncManager::requestMyGroupChannels()")

        if (query.isLoading) {
            Logger.d("-- return (channel sync already running)")
            return null
        }

        // A new single-thread executor on every call; it ends once its task is done, or earlier via dispose.
        return NamedExecutors.newSingleThreadExecutor("rq_my_gc").also {
            it.submit(ChannelSyncRunnable(query))
            it.shutdown()
        }
    }

    /**
     * True from the moment syncChannels starts paging an order until ChannelSyncRunnable finishes,
     * fails or returns early for it.
     */
    fun isSyncRunning(order: GroupChannelListQuery.Order) = syncChannelQueryOrders.contains(order)

    interface ChannelSyncCallback {
        fun onNext(channels: List<GroupChannel>)
        fun onError(exception: Exception)
        fun onFinished()
    }

    interface ChannelChangelogsCallback {
        fun onNext(updated: List<GroupChannel>, deleted: List<String>, hasMore: Boolean)
        fun onError(exception: Exception)
    }

    /**
     * A stored -1, or no stored value, means no timestamp was saved, and null is returned.
     */
    internal fun getLastChangelogsSyncTimestamp(): Long? {
        val timestamp =
            LocalCachePreferences.getLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS", -1)
        return if (timestamp == -1L) {
            null
        } else {
            timestamp
        }
    }

    /**
     * setSyncCompleted writes the value of the order whose paging finished; -1 or no stored value
     * maps to null.
     */
    internal fun getFastestCompletedOrder(): GroupChannelListQuery.Order? {
        val value = LocalCachePreferences.getInt("KEY_FASTEST_COMPLETED_ORDER", -1)
        return if (value == -1) {
            null
        } else {
            GroupChannelListQuery.Order.from(value)
        }
    }

    /**
     * Starting point for changelogs before a full sync. With no channel of this order in the
     * database it is firstConnectedAt. Otherwise CHRONOLOGICAL uses the newest channel's
     * createdAt, LATEST_LAST_MESSAGE uses its last message's createdAt or else the channel's own,
     * and any other order uses firstConnectedAt, or the current time when firstConnectedAt equals
     * Long.MAX_VALUE.
     */
    internal fun getDefaultChangelogTimestamp(order: GroupChannelListQuery.Order): Long {
        val firstConnectedAt = Connection.getFirstConnectedAt()
        val latestFromDb =
            DatabaseManager.getInstance().groupChannelDao.getLatestChannel(order)
                ?: return firstConnectedAt.also {
                    Logger.d("__ changeLogs default timestamp(firstConnectedAt)=$it")
                }
        val result = when (order) {
            GroupChannelListQuery.Order.CHRONOLOGICAL ->
                latestFromDb.createdAt
            GroupChannelListQuery.Order.LATEST_LAST_MESSAGE ->
                latestFromDb.lastMessage?.createdAt
                    ?: latestFromDb.createdAt
            else ->
                if (firstConnectedAt == Long.MAX_VALUE) {
                    System.currentTimeMillis()
                } else {
                    firstConnectedAt
                }
        }
        Logger.d("__ changeLogs default timestamp=$result")
        return result
    }

    /**
     * The single changelog token used after a full sync; setSyncCompleted seeds it from the
     * completed order's own token.
     */
    fun getLastChangelogsSyncToken(): String {
        return LocalCachePreferences.getString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
    }

    fun saveLastChangelogsSyncToken(lastChangeLogsToken: String) {
        LocalCachePreferences.putString(
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", lastChangeLogsToken
        )
    }

    /**
     * Per-order changelog token, used until a full sync completes.
     */
    fun getChangelogsSyncToken(order: GroupChannelListQuery.Order): String {
        return LocalCachePreferences.getString(order.getChangeLogsSyncTokenKey())
    }

    fun saveChangelogsSyncToken(order: GroupChannelListQuery.Order, token: String) {
        LocalCachePreferences.putString(order.getChangeLogsSyncTokenKey(), token)
    }

    /**
     * Page token from which paging for this order resumes; ChannelSyncRunnable saves it after each
     * stored page and blanks it on the reset error.
     */
    fun getSyncedChannelToken(order: GroupChannelListQuery.Order): String {
        return LocalCachePreferences.getString(order.getSyncedChannelTokenKey())
    }

    fun saveSyncedChannelToken(order: GroupChannelListQuery.Order, token: String) {
        LocalCachePreferences.putString(order.getSyncedChannelTokenKey(), token)
    }

    /**
     * Gives an empty set for orders never started or restored.
     */
    fun getSyncedChannelUrls(order: GroupChannelListQuery.Order): Set<String> {
        return syncedChannelUrls[order] ?: setOf()
    }

    /**
     * Each stored string is split on commas into a set; a missing or empty string leaves that
     * order out of the map. Only these three orders are restored, and the alphabetical key fills
     * CHANNEL_NAME_ALPHABETICAL.
     */
    fun restoreSyncedChannelUrls() {
        LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
            .takeIf { it.isNotEmpty() }?.run {
                split(",").apply {
                    Logger.d("last message : ${joinToString(prefix = "[", postfix = "]")}")
                }
            }?.toHashSet()
            ?.let { syncedChannelUrls[GroupChannelListQuery.Order.LATEST_LAST_MESSAGE] = it }

        LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
            .takeIf { it.isNotEmpty() }?.run {
                split(",").apply {
                    Logger.d("chronological : ${joinToString(prefix = "[", postfix = "]")}")
                }
            }?.toHashSet()
            ?.let { syncedChannelUrls[GroupChannelListQuery.Order.CHRONOLOGICAL] = it }

        LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
            .takeIf { it.isNotEmpty() }?.run {
                split(",").apply {
                    Logger.d("alpha: ${joinToString(prefix = "[", postfix = "]")}")
                }
            }?.toHashSet()
            ?.let { syncedChannelUrls[GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL] = it }
    }

    /**
     * Does nothing for an order with no set in the map. Example: set {a, b}, added channel c,
     * deleted [a] gives {b, c}, and the whole set is then written to the order's key, replacing
     * the old value. A null or empty delete list only adds.
     */
    @Synchronized
    internal fun updateSyncedChannelUrls(
        order: GroupChannelListQuery.Order,
        addedChannelList: List<GroupChannel>,
        deletedChannelUrlList: List<String>?
    ) {
        Logger.d(
            "order : $order, added : ${addedChannelList.size}, deleted : ${deletedChannelUrlList?.size ?: -1}"
        )

        syncedChannelUrls[order]?.run {
            addedChannelList.forEach {
                this.add(it.url)
            }
            if (!deletedChannelUrlList.isNullOrEmpty()) {
                this.removeAll(deletedChannelUrlList)
            }
            LocalCachePreferences.putString(
                order.getSyncedChannelUrlsKey(),
                CollectionUtils.toCSV(this)
            )
        }
    }

    /**
     * Called for the first order whose paging reaches the end. It marks the sync complete, copies
     * that order's changelog token into the shared one, and records the order and the last
     * connection time. It also drops the stored URL sets, but the in-memory sets are kept.
     */
    fun setSyncCompleted(order: GroupChannelListQuery.Order) {
        Logger.d(">> ChannelSyncManager::setSyncCompleted() order=$order")
        LocalCachePreferences.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
        LocalCachePreferences.putString(
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN",
            getChangelogsSyncToken(order)
        )
        LocalCachePreferences.putInt("KEY_FASTEST_COMPLETED_ORDER", order.value)
        LocalCachePreferences.putLong(
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS",
            Connection.getInstance().lastConnectedAt
        )

        LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
    }

    fun isSyncCompleted(): Boolean {
        return LocalCachePreferences.getBoolean("KEY_CHANNEL_SYNC_COMPLETE")
    }

    /**
     * Each call builds a new fetcher. The token source and the handler choose shared or per-order
     * storage by isSyncCompleted at the moment each one runs, so a sync that completes between
     * fetch steps switches to the shared token.
     */
    fun requestChangeLogs(order: GroupChannelListQuery.Order) {
        Logger.d(">> ChannelSyncManager::requestChangeLogs()")
        val changeLogsFetcher = ChangeLogsFetcher(GroupChannelChangeLogsParams.createDefault())
        changeLogsFetcher.fetchChangeLogs(
            object : TokenDataSource {
                // The stored timestamp is used only after a full sync and only if one was saved;
                // otherwise the value comes from the local database.
                override fun getDefaultTimestamp(): Long {
                    val timestamp = getLastChangelogsSyncTimestamp()
                    return if (isSyncCompleted() && timestamp != null) {
                        timestamp
                    } else {
                        getDefaultChangelogTimestamp(order)
                    }
                }

                override fun getToken(): String {
                    return if (isSyncCompleted()) {
                        getLastChangelogsSyncToken()
                    } else {
                        getChangelogsSyncToken(order)
                    }
                }

                // Blanks the token in the same storage that getToken reads from.
                override fun invalidateToken() {
                    if (isSyncCompleted()) {
                        saveLastChangelogsSyncToken("")
                    } else {
                        saveChangelogsSyncToken(order, "")
                    }
                }
            },
            object : ChannelChangeLogsHandler {
                override fun onResult(
                    updatedChannels: List<GroupChannel>,
                    deletedChannelUrls: List<String>,
                    token: String?,
                    hasMore: Boolean
                ) {
                    Logger.d("++ updatedChannels size=${updatedChannels.size}, deletedChannelUrls size=${deletedChannelUrls.size}, token=$token")
                    // The listener gets every result, even an empty one, before the URL sets or
                    // tokens change.
                    channelChangelogsCallback?.onNext(updatedChannels, deletedChannelUrls, hasMore)

                    if (updatedChannels.isNotEmpty() || deletedChannelUrls.isNotEmpty()) {
                        updateSyncedChannelUrls(
                            order, updatedChannels, deletedChannelUrls
                        )
                    }

                    // A null token leaves the stored token unchanged.
                    token?.run {
                        if (isSyncCompleted()) {
                            saveLastChangelogsSyncToken(this)
                        } else {
                            saveChangelogsSyncToken(order, this)
                        }
                    }
                }

                override fun onError(e: SendBirdException) {
                    channelChangelogsCallback?.onError(e)
                }
            }
        )
    }
}
