/*
 * Pages through every group channel of one order on a worker thread, stores each page in the local
 * cache and saves the page token, so a later run resumes after the last stored page. It reports
 * pages, the end or an error through ChannelSyncManager.channelSyncCallback, and marks the sync
 * complete only when paging runs out. On every exit path it removes its order from
 * syncChannelQueryOrders.
 */
package com.sendbird.android

import com.sendbird.android.log.Logger

internal class ChannelSyncRunnable(private val query: GroupChannelListQuery) : Runnable {
    override fun run() {
        // Another order may have completed the full sync while this task waited; in that case
        // nothing is fetched.
        if (ChannelSyncManager.isSyncCompleted()) {
            Logger.d("-- return (channel sync already done)")
            ChannelSyncManager.syncChannelQueryOrders.remove(query.order)
            return
        }

        try {
            while (query.hasNext()) {
                // Kept so the same page can be requested again if storing it fails.
                val requestToken = query.token
                val result = try {
                    query.nextBlocking()
                } catch (e: SendBirdException) {
                    // Reset the token and start again from the beginning.
                    if (e.code == 400111) {
                        // Both the stored and the in-memory token are cleared, and hasNext is
                        // forced true so the loop runs again; any other SendBirdException goes to
                        // the outer catch.
                        ChannelSyncManager.saveSyncedChannelToken(query.order, "")
                        query.token = ""
                        query.setHasNext(true)
                        continue
                    }
                    throw e
                }
                // Called for every page, even an empty one, before anything is stored.
                ChannelSyncManager.channelSyncCallback?.onNext(result)
                Logger.d("__ [${query.order}] sync result size=${result.size}")
                if (result.isNotEmpty()) {
                    val isUpdateSuccess =
                        ChannelDataSource.getInstance().updateChannels(result)
                    if (isUpdateSuccess) {
                        ChannelSyncManager.updateSyncedChannelUrls(query.order, result, null)
                        val currentToken = query.token
                        // The token is saved only after the page is in the database, so a restart
                        // does not skip channels that were never stored.
                        ChannelSyncManager.saveSyncedChannelToken(query.order, currentToken)
                    } else {
                        // Rewinds to the token from before this page; the task returns without
                        // marking completion, and the finally block still clears the running flag.
                        query.token = requestToken
                        query.setHasNext(true)
                        Logger.w("-- return (upsertAll failed)")
                        return
                    }
                }
            }
            // Reached only when hasNext turns false, so the first order to finish becomes the
            // fastest completed order.
            ChannelSyncManager.setSyncCompleted(query.order)
            ChannelSyncManager.channelSyncCallback?.onFinished()
        } catch (e: Exception) {
            ChannelSyncManager.channelSyncCallback?.onError(e)
            Logger.e(e)
        } finally {
            ChannelSyncManager.syncChannelQueryOrders.remove(query.order)
        }
    }
}
