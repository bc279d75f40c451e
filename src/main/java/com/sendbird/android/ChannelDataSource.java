/*
 * Keeps one process-wide cache of channels keyed by channel URL, and mirrors group channels into
 * the local database through GroupChannelDao. Writes update the memory map first and then hand a
 * DAO job to the base class, while open channels stay in memory only. Server JSON enters through
 * applyChannel, which either builds a new channel or updates the cached instance in place, and
 * upsertChannelFromJson chains that into upsertChannel. Deletions also clear the channel's
 * messages through MessageDataSource. Message-chunk resets dispose message sync before the
 * channels are saved again.
 */
package com.sendbird.android;

import android.text.TextUtils;

import com.sendbird.android.db.GroupChannelDao;
import com.sendbird.android.handlers.Predicate;
import com.sendbird.android.log.Logger;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages channel in memory cache and local db
 */
public class ChannelDataSource extends BaseDataSource<GroupChannelDao> {

    /**
     * Lazy-holder singleton: the JVM creates instance when this nested class is first initialized,
     * which happens on first access through getInstance, and class initialization is thread-safe.
     * Being abstract, the holder itself is never instantiated.
     */
    public abstract static class InstanceHolder {
        public static final ChannelDataSource instance = new ChannelDataSource();

        public static ChannelDataSource get() {
            return instance;
        }
    }
    public static ChannelDataSource getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Raw map from channel URL to the shared BaseChannel instance, so every read must cast.
     * ConcurrentHashMap rejects null keys, so lookups and puts need a non-null URL.
     */
    public final ConcurrentHashMap channelCache = new ConcurrentHashMap<String, BaseChannel>();

    @Override
    public GroupChannelDao getDbConnection() {
        return DatabaseManager.getInstance().getGroupChannelDao();
    }

    /**
     * Cache and insert channel into local db if it is group channel.
     * @param channel
     * @return inserted channel
     */
    public BaseChannel upsertChannel(final BaseChannel channel) {
        Logger.d(">> ChannelDataSource::upsert() [%s]", channel.getUrl());
        // Caching happens before the type check, so open channels are stored in memory as well,
        // and only group channels reach the DAO.
        cacheChannel(channel);

        // memory caching only for open channel
        if (channel.isGroupChannelType()) {
            // The same instance that was just cached is written and returned, so the map entry and
            // the caller's reference are one object.
            return addDbJobNonBlocking(new DbJob<GroupChannelDao, BaseChannel>() {
                @Override
                public BaseChannel call(GroupChannelDao dao) {
                    dao.upsert((GroupChannel) channel);
                    return channel;
                }
            }, channel);
        }

        return channel;
    }

    /**
     * Cache and insert channels into local db if it is group channel.
     * @param channels
     * @return inserted channels
     */
    public <T extends BaseChannel> List<T> upsertChannels(final List<T> channels) {
        Logger.d("channels size: %s", channels.size());
        // Group channels are collected so the database gets a single upsertAll job instead of one
        // job per channel, while every channel, group or open, is still cached.
        final List<GroupChannel> groupChannels = new ArrayList<>();
        for (BaseChannel channel : channels) {
            if (channel.isGroupChannelType()) {
                groupChannels.add((GroupChannel) channel);
            }
            cacheChannel(channel);
        }

        // An empty list or a list of open channels only skips the database entirely.
        if (groupChannels.size() > 0) {
            addDbJobNonBlocking(new DbJob<GroupChannelDao, Boolean>() {
                @Override
                public Boolean call(GroupChannelDao dao) {
                    return dao.upsertAll(groupChannels);
                }
            }, true);
        }

        // Returns the caller's list unchanged, not a database result.
        return channels;
    }

    /**
     * Synchronized so that the lookup followed by create-or-update is not interleaved between
     * concurrent applyChannel calls. An update is applied only when the incoming data is not dirty
     * or the cached copy is already dirty. For example, a cached channel last set from a non-dirty
     * payload ignores a dirty payload, while a dirty cached channel accepts either kind and takes
     * the new flag.
     */
    public synchronized BaseChannel applyChannel(final BaseChannel.ChannelType channelType, final JsonElement el, boolean dirty) {
        // The element must be a JSON object carrying channel_url, which is the cache key for the
        // lookup.
        String channelUrl = el.getAsJsonObject().get("channel_url").getAsString();
        Logger.d(">> ChannelDataSource::apply() type=%s, el=%s, channel url=%s, dirty=%s", channelType, el.toString(), channelUrl, dirty);

        BaseChannel channel = getCachedChannel(channelUrl);
        if (channelType == BaseChannel.ChannelType.GROUP) {
            GroupChannel groupChannel = (GroupChannel) channel;

            if (groupChannel == null) {
                // A channel not yet cached is built straight from the JSON and cached, and its
                // dirty flag is not set from the dirty argument.
                groupChannel = new GroupChannel(el);
                cacheChannel(groupChannel);
                channel = groupChannel;
            } else {
                if (!dirty || groupChannel.isDirty()) {
                    JsonObject obj = el.getAsJsonObject();
                    // Only non-dirty ephemeral payloads take this path: the cached last message
                    // and unread counts are written into the incoming object so update() keeps the
                    // local values, which also mutates the caller's JsonElement.
                    if (obj.has("is_ephemeral") && obj.get("is_ephemeral").getAsBoolean() && !dirty) {
                        // 현재 lastMessage와 unread count를 저장하고 updateEphemeral한다.
                        if (groupChannel.getLastMessage() != null) {
                            obj.add("last_message", groupChannel.getLastMessage().toJson());
                        }
                        obj.addProperty("unread_message_count", groupChannel.getUnreadMessageCount());
                        obj.addProperty("unread_mention_count", groupChannel.getUnreadMentionCount());
                    }

                    groupChannel.update(obj);
                    groupChannel.setDirty(dirty);
                }
            }
        } else {
            // Open channels follow the same create-or-conditional-update rule, without the
            // ephemeral handling.
            if (channel == null) {
                channel = new OpenChannel(el);
                cacheChannel(channel);
            } else {
                if (!dirty || channel.isDirty()) {
                    channel.update(el);
                    channel.setDirty(dirty);
                }
            }
        }

        return channel;
    }

    /**
     * Internally clears db and cache except memory cache
     */
    public boolean clearDb() {
        Logger.d(">> ChannelDataSource::clearDb()");

        // The job runs dao.clear() and reports true. Clearing memory as well takes a separate
        // clearCache call.
        return addDbJobForced2(new DbJob<GroupChannelDao, Boolean>() {
            @Override
            public Boolean call(GroupChannelDao dao) {
                dao.clear();
                return true;
            }
        }, true, true);
    }

    public void clearCache() {
        Logger.d(">> ChannelDataSource::clearCache()");

        channelCache.clear();
    }

    /**
     * Remove all cache including db and memory cache
     * @param channelUrl cache will be deleted
     */
    public Integer removeChannel(final String channelUrl) {
        // Equivalent to deleteChannel with keepMemCache false, so the channel leaves memory as
        // well as the database.
        return deleteChannel(channelUrl, false);
    }

    /**
     * @param channelUrl group channel url to delete
     * @param keepMemCache if it is `true` it will be keep cache in {@link #channelCache}, otherwise this will not be cached any more
     * @return last deleted count
     */
    public Integer deleteChannel(final String channelUrl, boolean keepMemCache) {
        Logger.d(">> ChannelDataSource::delete() channel url=%s, keepMemCache=%s", channelUrl, keepMemCache);
        // The cached entry, whether read or removed, decides the database step: only a
        // GroupChannel triggers the DAO delete. A URL absent from channelCache, or held by an open
        // channel, returns 0 with no database job.
        BaseChannel removedChannel = keepMemCache ? (BaseChannel) channelCache.get(channelUrl) : (BaseChannel) channelCache.remove(channelUrl);
        // The channel's messages are deleted in every case, even when keepMemCache keeps the
        // channel itself.
        MessageDataSource.getInstance().deleteAllInChannel(channelUrl);

        if (removedChannel instanceof GroupChannel) {       // Remove cache in database
            return addDbJobForced2(new DbJob<GroupChannelDao, Integer>() {
                @Override
                public Integer call(GroupChannelDao dao) {
                    return dao.delete(channelUrl);
                }
            }, 0, false);
        }

        return 0;
    }

    public Integer deleteChannels(final List<String> channelUrls) {
        Logger.d(">> ChannelDataSource::deleteAll() channel urls=%s", channelUrls);
        // Unlike deleteChannel, the database delete here does not depend on what the memory cache
        // held, because every URL is passed to dao.deleteAll.
        for (String url : channelUrls) {
            channelCache.remove(url);
        }

        MessageDataSource.getInstance().deleteAllInChannels(channelUrls);

        // An empty list skips the DAO job and returns 0.
        if (!channelUrls.isEmpty()) {        // Remove cache in database
            return addDbJobForced2(new DbJob<GroupChannelDao, Integer>() {
                @Override
                public Integer call(GroupChannelDao dao) {
                    return dao.deleteAll(channelUrls);
                }
            }, 0, false);
        }

        return 0;
    }

    /**
     * @return all group channels in the memory cache
     */
    public List<GroupChannel> getGroupChannels() {
        // Builds a new list, so later cache changes don't alter it. Its order follows
        // ConcurrentHashMap iteration, which is unspecified.
        List<GroupChannel> ret = new ArrayList<>();

        for (Object channelObj : channelCache.values()) {
            BaseChannel channel = (BaseChannel) channelObj;
            if (channel instanceof GroupChannel) {
                ret.add(((GroupChannel) channel));
            }
        }

        return ret;
    }

    /**
     * The raw Predicate is called once for each cached GroupChannel, and open channels are never
     * passed to it.
     */
    public List<GroupChannel> getCachedGroupChannels(Predicate predicate) {
        Logger.d(">> ChannelDataSource::getAllCachedGroupChannels()");
        List<GroupChannel> ret = new ArrayList<>();

        for (Object channelObj : channelCache.values()) {
            BaseChannel channel = (BaseChannel) channelObj;
            if (channel instanceof GroupChannel) {
                GroupChannel groupChannel = (GroupChannel) channel;
                if (predicate.predicate(groupChannel)) {
                    ret.add(groupChannel);
                }
            }
        }

        Logger.d(">> ChannelDataSource::getCachedChannel(). result size: %s", ret.size());

        return ret;
    }

    /**
     * @param channelUrls query targets urls
     * @return cached channels
     */
    public List<GroupChannel> getCachedChannels(Collection<String> channelUrls, Predicate predicate) {
        // Result order follows channelUrls. URLs that are not cached, or that are cached as open
        // channels, are skipped, and the database is not consulted.
        Logger.d(">> ChannelDataSource::getCachedChannel(). urls: %s", channelUrls.size());

        List<GroupChannel> ret = new ArrayList<>();
        for (String url : channelUrls) {
            BaseChannel baseChannel = (BaseChannel) channelCache.get(url);
            if (baseChannel instanceof GroupChannel) {
                GroupChannel groupChannel = (GroupChannel) baseChannel;
                if (predicate.predicate(groupChannel)) {
                    ret.add(groupChannel);
                }
            }
        }

        Logger.d(">> ChannelDataSource::getCachedChannel(). result size: %s", ret.size());

        return ret;
    }

    public boolean hasCachedChannel(String channelUrl) {
        // Null and empty URLs return false before containsKey, which would throw on a null key in
        // ConcurrentHashMap.
        if (TextUtils.isEmpty(channelUrl)) {
            return false;
        }

        return channelCache.containsKey(channelUrl);
    }

    /**
     * Find a channel instance which has url
     * @param channelUrl to find
     * @return cached channel or null
     */
    public BaseChannel getCachedChannel(String channelUrl) {
        // Memory-only lookup that returns null when the URL was never cached or has been removed.
        return (BaseChannel) channelCache.get(channelUrl);
    }


    public void loadAll() {
        Logger.d(">> ChannelDataSource::loadAll()");
        // Reads every group channel from the DAO inside a job and caches each one. An entry
        // already cached under the same URL is replaced by the database instance.
        addDbJobNonBlocking(new DbJob<GroupChannelDao, Void>() {
            @Override
            public Void call(GroupChannelDao dao) {
                List<GroupChannel> channels = dao.fetchAll();
                for (GroupChannel channel : channels) {
                    cacheChannel(channel);
                }
                Logger.d("load all channel finished()");
                return null;
            }
        }, null);
    }

    public void cacheChannel(BaseChannel channel) {
        Logger.d("channel: %s, instance: %s", channel.getUrl(), channel.getInstanceInfo());
        // put replaces any earlier instance for the URL, so the last object cached wins and
        // holders of an older instance stop sharing state with the cache.
        channelCache.put(channel.getUrl(), channel);
    }

    public void resetAllMessageChunks() {
        Logger.d(">> ChannelDataSource::resetAllMessageChunk()");
        // Each cached group channel has its message chunk reset first. Message sync for those
        // channels is then disposed, and the batch is upserted so the database stores the reset
        // state.
        List<GroupChannel> channels = new ArrayList<>();
        for (Object object : channelCache.values()) {
            BaseChannel baseChannel = (BaseChannel) object;

            if (baseChannel instanceof GroupChannel) {
                GroupChannel channel = (GroupChannel) baseChannel;
                channel.resetMessageChunk();
                channels.add(channel);
            }
        }

        MessageSyncManager.INSTANCE.dispose(channels);
        upsertChannels(channels);
    }

    /**
     * @param channelUrls Channel urls to reset message chunks
     */
    public void resetMessageChunks(List<String> channelUrls) {
        // Same sequence as resetAllMessageChunks, limited to the given URLs. URLs that are missing
        // or belong to open channels are skipped.
        Logger.d(">> ChannelDataSource::resetMessageChunk(). channels size: %s", channelUrls.size());
        List<GroupChannel> channels = new ArrayList<>();
        for (String url : channelUrls) {
            BaseChannel baseChannel = (BaseChannel) channelCache.get(url);
            if (baseChannel instanceof GroupChannel) {
                GroupChannel channel = (GroupChannel) baseChannel;
                channel.resetMessageChunk();
                channels.add(channel);
            }
        }

        MessageSyncManager.INSTANCE.dispose(channels);
        upsertChannels(channels);
    }

    public BaseChannel updateChannel(final BaseChannel channel) {
        Logger.d(">> ChannelDataSource::update() [%s]", channel.getUrl());
        // Mirrors upsertChannel, but calls dao.update instead of dao.upsert and tests the type
        // with instanceof.
        cacheChannel(channel);

        if (channel instanceof GroupChannel) {
            return addDbJobNonBlocking(new DbJob<GroupChannelDao, BaseChannel>() {
                @Override
                public BaseChannel call(GroupChannelDao dao) {
                    dao.update((GroupChannel) channel);
                    return channel;
                }
            }, channel);
        }

        return channel;
    }

    public boolean updateChannels(final List<? extends BaseChannel> channels) {
        Logger.d(">> ChannelDataSource::updateChannels(). size: %s", channels.size());
        for (BaseChannel channel : channels) {
            cacheChannel(channel);
        }

        // Channels are cached whether or not local caching is on. Without it, no database job runs
        // and false is returned.
        if (!SendBird.isUsingLocalCaching()) {
            return false;
        }

        // The whole list goes to upsertAll without filtering for group channels.
        return addDbJobNonBlocking(new DbJob<GroupChannelDao, Boolean>() {
            @Override
            public Boolean call(GroupChannelDao dao) {
                return dao.upsertAll(channels);
            }
        }, false);
    }

    public BaseChannel upsertChannelFromJson(BaseChannel.ChannelType channelType, JsonElement el, boolean isEvent) {
        Logger.d("type: %s, el: %s, dirty: %s", channelType, el.toString(), isEvent);
        Logger.d(">> ChannelDataSource::upsert() channel url=%s, dirty=%s", el.getAsJsonObject().get("channel_url").getAsString(), isEvent);
        // isEvent becomes the dirty flag. applyChannel resolves the cached instance, then
        // upsertChannel re-caches it and writes it to the database if it is a group channel.
        return upsertChannel(applyChannel(channelType, el, isEvent));
    }
}
