/*
 * Serves pages of group channels for one GroupChannelListQuery. With local caching on, pages come
 * from the shared ChannelDataSource cache while ChannelSyncManager fills it; otherwise they come
 * straight from the API. The constructor starts a sync for the query and builds a change-log
 * fetcher from the same query, which dispose() releases. load() wraps loadFromCache() in a
 * wait-and-retry loop: an empty page during an unfinished sync either waits for the running sync
 * or restarts it. Each result is a Pair of hasMore and the page.
 */
package com.sendbird.android;

import android.util.Pair;

import com.sendbird.android.handlers.ChannelChangeLogsHandler;
import com.sendbird.android.handlers.Predicate;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Manages queries and loads channels
 */
public class ChannelRepository2 {

    public final GroupChannelListQuery query;
    public final ChangeLogsFetcher changeLogRepository;

    public ChannelRepository2(GroupChannelListQuery query) {
        this.query = query;
        this.changeLogRepository = new ChangeLogsFetcher(GroupChannelChangeLogsParams.from(query));
        if (SendBird.isUsingLocalCaching()) {
            ChannelSyncManager.INSTANCE.startSync(query);
        }
    }

    /**
     * Static lookup in the memory cache only, returning null when the URL isn't cached.
     */
    public static BaseChannel getChannelFromCache(String channelUrl) {
        Logger.d(">> ChannelRepository::getChannelFromCache(). channelUrl: %s", channelUrl);

        return ChannelDataSource.getInstance().getCachedChannel(channelUrl);
    }

    public void dispose() {
        Logger.d(">> ChannelRepository::dispose()");
        changeLogRepository.dispose();
    }

    public Pair<Boolean, List<GroupChannel>> load(final int currentOffset) throws SendBirdException, InterruptedException {
        if (SendBird.isUsingLocalCaching()) {
            Logger.d(">> ChannelRepository::load() from cache");
            boolean hasMore;
            // loopCount is only logged and does not bound the loop.
            int loopCount = 1;
            List<GroupChannel> channels;
            boolean networkConnected;
            boolean shouldLoadNext;

            do {
                boolean syncCompleted = ChannelSyncManager.INSTANCE.isSyncCompleted();
                Pair<Boolean, List<GroupChannel>> result = loadFromCache(currentOffset, syncCompleted);

                hasMore = result.first;
                channels = result.second;
                networkConnected = SendBird.getInstance().connectionManager.isConnected();
                // Retries only while the sync is unfinished, this pass found nothing, and the
                // network is up. Offline, or with any results, the loop ends after one pass.
                shouldLoadNext = !syncCompleted && channels.isEmpty() && networkConnected;
                loopCount++;

                Logger.d("++ loop count=%s, hasMore=%s, channelsSize=%s, isSyncCompleted=%s, networkConnected=%s, shouldLoadNext=%s",
                        loopCount, hasMore, channels.size(), syncCompleted, networkConnected, shouldLoadNext);

                if (shouldLoadNext) {
                    // restart the sync when it is not running for this order, otherwise wait for it
                    boolean isSyncRunning = ChannelSyncManager.INSTANCE.isSyncRunning(query.getOrder());
                    if (isSyncRunning) {
                        // Polls every 500 ms until the running sync caches matching channels or
                        // completes. An interrupt during the sleep propagates to the caller.
                        Thread.sleep(500);
                    } else {
                        Logger.d("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.");
                        ChannelSyncManager.INSTANCE.startSync(query);
                        // Forcing hasMore to true tells the caller to call load again once the
                        // restarted sync has cached channels.
                        hasMore = true;
                        break;
                    }
                }
            } while (shouldLoadNext);

            // Offline, hasMore is always true. For example, offline with sync complete, 5 matches
            // and limit 20, loadFromCache gives false but this returns (true, 5 channels).
            return new Pair<>(!networkConnected || hasMore, channels);
        } else {
            Logger.d(">> ChannelRepository::load() from API");
            // On the API path, the next page is fetched blocking and cached in ChannelDataSource,
            // and hasMore comes from the query. currentOffset is not used.
            List<GroupChannel> list = query.nextBlocking();
            ChannelDataSource.getInstance().upsertChannels(list);
            // Casting through List<?> lets the compiler accept the list type without checking its
            // elements.
            return new Pair<>(query.hasNext(), (List<GroupChannel>) (List<?>) list);
        }
    }

    /**
     * @param currentOffset The offset to start results at.
     * @param isSyncCompleted
     * @return Pair(hasMore, List<GroupChannel>)
     */
    public final Pair<Boolean, List<GroupChannel>> loadFromCache(final int currentOffset, boolean isSyncCompleted) {
        Logger.d(">> ChannelRepository::loadFromCache(). offset: %s, syncCompleted: %s", currentOffset, isSyncCompleted);

        List<GroupChannel> syncedChannels;
        // After sync completes, every cached group channel matching the query counts. Before that,
        // only channels whose URLs the sync manager reports for this order are used.
        if (isSyncCompleted) {
            syncedChannels = ChannelDataSource.getInstance().getCachedGroupChannels(new Predicate<GroupChannel>() {
                @Override
                public boolean predicate(GroupChannel channel) {
                    return query.belongsTo(channel);
                }
            });
        } else {
            Set<String> syncedChannelUrls = ChannelSyncManager.INSTANCE.getSyncedChannelUrls(this.query.getOrder());
            Logger.d(">> syncedChannels : %s", syncedChannelUrls);
            syncedChannels = ChannelDataSource.getInstance().getCachedChannels(syncedChannelUrls, new Predicate<GroupChannel>() {
                @Override
                public boolean predicate(GroupChannel channel) {
                    return query.belongsTo(channel);
                }
            });
        }
        Logger.d("++ syncedChannels size: %s", syncedChannels.size());

        // An offset past the end gives an empty page with hasMore true. An offset equal to the
        // size falls through to an empty page whose hasMore, for a positive limit, is true only
        // while sync is unfinished.
        if ((currentOffset) > syncedChannels.size()) {
            return new Pair<>(true, Collections.<GroupChannel>emptyList());
        }

        // Sorting with the query's order and sort direction makes the offset index into a stable
        // ordering.
        Collections.sort(syncedChannels, new Comparator<GroupChannel>() {
            @Override
            public int compare(GroupChannel o1, GroupChannel o2) {
                return GroupChannel.compareTo(o1, o2, query.getOrder(), query.getOrder().getChannelSortOrder());
            }
        });

        final int limit = query.getLimit();
        int offset = currentOffset;
        int count = 0;
        List<GroupChannel> results = new ArrayList<>();

        Logger.d("++ current offset=%s, limit=%s", currentOffset, limit);
        // Walks the sorted list from the offset, re-checking belongsTo, and stops after limit
        // matches or at the end. With 25 matches and limit 20, offset 0 returns 20 with hasMore
        // true, and offset 20 returns 5.
        while (true) {
            if (offset >= syncedChannels.size()) {
                break;
            }

            GroupChannel channel = syncedChannels.get(offset);
            if (query.belongsTo(channel)) {
                results.add(channel);
                count++;
            } else {
                final BaseMessage lastMessage = channel.getLastMessage();
                Logger.d("__ skip lastMessage=%s", lastMessage != null ? lastMessage.getMessage() : "last message is null");
            }

            offset++;

            if (count >= limit) {
                break;
            }
        }
        // An unfinished sync always reports more, because further synced channels can still be
        // added to the cache.
        boolean hasMore = results.size() >= limit || !isSyncCompleted;

        Logger.d("++ offset=%s, results.size=%s, isSyncCompleted=%s, hasMore=%s", offset, results.size(), isSyncCompleted, results.size() >= limit);
        return new Pair<>(hasMore, results);
    }

    public void requestChangeLogs(TokenDataSource tokenDataSource, ChannelChangeLogsHandler handler) {
        Logger.d(">> ChannelRepository::requestChangeLogs()");
        // Delegates to the fetcher built from this query in the constructor.
        changeLogRepository.fetchChangeLogs(tokenDataSource, handler);
    }
}
