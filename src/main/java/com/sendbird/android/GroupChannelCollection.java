package com.sendbird.android;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sendbird.android.handlers.ChannelChangeLogsHandler;
import com.sendbird.android.handlers.CollectionEventSource;
import com.sendbird.android.handlers.GroupChannelCollectionHandler;
import com.sendbird.android.handlers.GroupChannelContext;
import com.sendbird.android.handlers.OnChannelLoadResultHandler;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;
import com.sendbird.android.utils.AtomicLongEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A collection of group channels that fulfill a given query, {@link GroupChannelListQuery}.
 *
 * Notifications for channel change events can be received if a
 * {@link GroupChannelCollectionHandler} is registered.
 */
public final class GroupChannelCollection extends CollectionBase {

    /**
     * A Builder class to build a GroupChannelCollection
     */
    public static class Builder {
        public final GroupChannelListQuery query;
        public GroupChannelCollectionHandler handler;

        public Builder() {
            this(GroupChannel.createMyGroupChannelListQuery());
        }

        public Builder(@NonNull GroupChannelListQuery query) {
            this.query = query;
        }

        /**
         * Registers an event handler for the {@link GroupChannelCollection}.
         *
         * @param handler Handler to process the channel change events.
         * @return This Builder object to allow for chaining of calls to methods.
         * @see GroupChannelCollection#setGroupChannelCollectionHandler(GroupChannelCollectionHandler)
         */
        @NonNull
        public Builder setGroupChannelCollectionHandler(@Nullable GroupChannelCollectionHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Creates a {@link GroupChannelCollection} instance with the parameters.
         *
         * @return A new {@link GroupChannelCollection} that fulfills a given query, {@link GroupChannelListQuery}.
         */
        @NonNull
        public GroupChannelCollection build() {
            GroupChannelCollection collection = new GroupChannelCollection(query.copy());
            // The handler is set after construction. The setter ignores it once the collection is
            // disposed.
            collection.setGroupChannelCollectionHandler(handler);
            return collection;
        }
    }

    /**
     * Specifies the result of calculating changes and contains [added], [updated], and [removed] data.
     *
     * @see GroupChannelCollection#calculateChanges2(CollectionEventSource, List)
     */
    public static class ChannelChangeSet {
        public final GroupChannelContext context;
        public final List addedChannels;
        public final List updatedChannels;
        public List deletedChannels;

        /**
         * Initializes the result of calculating changes.
         *
         * @param source The source from which the changes are made.
         */
        public ChannelChangeSet(CollectionEventSource source) {
            context = new GroupChannelContext(source);
            addedChannels = new ArrayList<>();
            updatedChannels = new ArrayList<>();
            deletedChannels = new ArrayList<>();
        }

        /**
         * Initializes the result of calculating changes.
         *
         * @param source The source from which the changes are made.
         * @param addedChannels Added channels
         * @param updatedChannels Updated channels
         * @param deletedChannels Deleted channels
         * @see ChannelChangeSet#getAddedChannels()
         * @see ChannelChangeSet#getUpdatedChannels()
         * @see ChannelChangeSet#getDeletedChannels()
         */
        public ChannelChangeSet(CollectionEventSource source, List addedChannels, List updatedChannels, List deletedChannels) {
            context = new GroupChannelContext(source);
            this.addedChannels = addedChannels;
            this.updatedChannels = updatedChannels;
            this.deletedChannels = deletedChannels;
        }

        /**
         * Adds channels to be deleted.
         * @param channels added
         */
        public final void addDeletedChannels(List channels) {
            if (channels.isEmpty()) {
                return;
            }

            // Passing through a HashSet removes duplicates by GroupChannel equality but does not
            // keep the order of deletedChannels. An empty argument leaves the existing list object
            // in place.
            Set channelWithDeleted = new HashSet<>(deletedChannels);
            channelWithDeleted.addAll(channels);
            deletedChannels = new ArrayList<>(channelWithDeleted);
        }

        /**
         * Gets the list of added channels.
         * @return List of {@link GroupChannel}
         */
        public final List getAddedChannels() {
            return addedChannels;
        }

        /**
         * Gets the value of type {@link GroupChannelContext}.
         * @return {@link GroupChannelContext}
         */
        public final GroupChannelContext getContext() {
            return context;
        }

        /**
         * Gets the list of deleted channels.
         * @return List of {@link GroupChannel}
         */
        public final List getDeletedChannels() {
            return deletedChannels;
        }

        /**
         * Gets the list of URLs of deleted channels.
         * @return List of URLs of deleted channels.
         */
        public final List getDeletedUrls() {
            List urls = new ArrayList<>();
            // Every element must be a GroupChannel, or this cast fails with ClassCastException.
            for (GroupChannel channel : (List<GroupChannel>) deletedChannels) {
                urls.add(channel.getUrl());
            }
            return urls;
        }

        /**
         * Gets the list of updated channels.
         * @return List of {@link GroupChannel}
         */
        public final List getUpdatedChannels() {
            return updatedChannels;
        }

        /**
         * Checks whether there are changes (i.e. if added, updated, or deleted channels exist)
         * @return a boolean value checking whether there are changes
         */
        public final boolean hasChanges() {
            return !addedChannels.isEmpty() || !updatedChannels.isEmpty() || !deletedChannels.isEmpty();
        }
    }

    public final ChannelRepository2 changeLogFetcher;
    public final GroupChannelListQuery query;

    /**
     * Starts true so that the first loadMore fetches a page. It is set to false on dispose.
     */
    public final AtomicBoolean hasMoreFlag = new AtomicBoolean(true);
    /**
     * An empty token means changelogs have not been requested yet; loadMore depends on this.
     */
    public final AtomicReference<String> token = new AtomicReference<>("");
    public final AtomicLongEx changelogBaseTs = new AtomicLongEx(0L);
    /**
     * Mutations of this set are synchronized on the set itself.
     */
    public final HashSet<GroupChannel> channels = new HashSet<>();
    public final AtomicBoolean needMoreFlag = new AtomicBoolean();

    /**
     * Runs on a single thread, so loadMore tasks run one at a time.
     */
    public final CancelableExecutorService executorService = CancelableExecutorService.Companion.newSingleThreadExecutor("gcc-w");
    public GroupChannelCollectionHandler handler;

    /**
     * Processes the result when changes are done with the result of calculating changes and
     * notifies to the {@link GroupChannelCollectionHandler} with derived action, [added], [updated]
     * and [removed] for each channel type.
     * This will be done only when {@link #setGroupChannelCollectionHandler} is set and the {@link com.sendbird.android.handlers.GroupChannelCollectionHandler} is registered.
     *
     * @param changeSet is calculated, updated and deleted changes based on local caches.
     */
    public final void notifyChanges2(final ChannelChangeSet changeSet) {
        // Handler and liveness are checked at post time. The handler is read again on the UI
        // thread because dispose may clear it before the runnable runs.
        if (isLive() && handler != null) {
            SendBird.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    GroupChannelCollectionHandler handler = GroupChannelCollection.this.handler;
                    if (handler == null) {
                        return;
                    }

                    if (changeSet.addedChannels.size() > 0) {
                        Logger.i("notify added: [%s] %s", changeSet.context.getCollectionEventSource(), changeSet.addedChannels.size());
                        handler.onChannelsAdded(changeSet.context, changeSet.addedChannels);
                    }

                    if (changeSet.updatedChannels.size() > 0) {
                        Logger.i("notify updated: [%s] %s", changeSet.context.getCollectionEventSource(), changeSet.updatedChannels.size());
                        handler.onChannelsUpdated(changeSet.context, changeSet.updatedChannels);
                    }

                    if (changeSet.deletedChannels.size() > 0) {
                        Logger.i("notify deleted: [%s] %s", changeSet.context.getCollectionEventSource(), changeSet.getDeletedUrls().size());
                        notifyChannelsDeleted(changeSet.getContext(), changeSet.getDeletedUrls());
                    }

                    // onChangesApplied runs once per change set, and only after all three
                    // notifications, in the order added, updated, deleted.
                    if (changeSet.hasChanges()) {
                        onChangesApplied();
                    }
                }
            });
        }
    }

    /**
     * Notify user only delete channels.
     * @param context {@link GroupChannelContext}
     * @param urls list of URLs
     */
    public final void notifyChannelsDeleted(GroupChannelContext context, List urls) {
        if (isLive()) {
            GroupChannelCollectionHandler handler = this.handler;
            if (handler != null) {
                handler.onChannelsDeleted(context, urls);
            }
        }
    }

    public GroupChannelCollection(GroupChannelListQuery query) {
        this.query = query;
        this.changeLogFetcher = new ChannelRepository2(query);

        registerHandlers();
        setCollectionLifecycle(CollectionLifecycle.INITIALIZED);
    }

    /**
     * Requests the channel change logs and notifies the {@link GroupChannelCollectionHandler} with
     * [added], [updated] and [deleted] channels.
     *
     * {@link GroupChannelCollection#requestChangeLogs3()} is automatically called when reconnected.
     */
    public void requestChangeLogs3() {
        Logger.d("++ GroupChannelCollection::requestChangeLogs()");

        // The snapshot is sorted by the query's order before it is passed to MessageSyncManager.
        // An empty snapshot is not passed.
        List list = copyOfChannels();
        if (!list.isEmpty()) {
            Collections.sort(list, comparator);
            MessageSyncManager.INSTANCE.add(list);
        }

        changeLogFetcher.requestChangeLogs(new TokenDataSource() {
            @Override
            public long getDefaultTimestamp() {
                // This stays at the initial 0 until updateBaseTimestamp has set it.
                long ts = changelogBaseTs.get();
                Logger.d(">> GroupChannelCollection::getDefaultTimestamp() ts=%s", ts);
                return ts;
            }

            @Override
            public String getToken() {
                return token.get();
            }

            @Override
            public void invalidateToken() {
                // This stores null, not "". Code comparing the token against "" sees a different
                // value afterwards.
                token.set(null);
            }
        }, new ChannelChangeLogsHandler() {
            @Override
            public void onResult(@NonNull List<GroupChannel> updatedChannels, @NonNull List<String> deletedChannelUrls, @Nullable String token, boolean hasMore) {

                Logger.d("++ updatedChannels size=%s, deletedChannelUrls size=%s, token=%s", updatedChannels.size(), deletedChannelUrls.size(), token);

                // The token from the result is stored even when it is null.
                GroupChannelCollection.this.token.set(token);
                ChannelChangeSet changeSet = calculateChanges2(CollectionEventSource.CHANNEL_CHANGELOG, updatedChannels);
                // Updated channels are classified first, then channels for the deleted URLs are
                // removed and merged into the same change set.
                changeSet.addDeletedChannels(removeChannelsByUrls(deletedChannelUrls));
                notifyChanges2(changeSet);
            }

            // On error the token, base timestamp and local channels stay unchanged, and no
            // notification is sent.
            @Override
            public void onError(@NonNull SendBirdException e) {
                // Errors are ignored.
            }
        });
    }
    
    /**
     * Updates baseline for subsequent read changelogs
     * @param channels Base of channels are updated
     */
    public final void updateBaseTimestamp(List channels) {
        if (!channels.isEmpty()) {
            // The first channel of the loaded page is used as the margin. Under
            // LATEST_LAST_MESSAGE order its last message time is used. Otherwise, or when it has
            // no last message, its creation time is used.
            GroupChannel marginChannel = (GroupChannel)channels.get(0);
            if (this.query.getOrder() == GroupChannelListQuery.Order.LATEST_LAST_MESSAGE) {
                BaseMessage lastMessage = marginChannel.getLastMessage();
                if (lastMessage != null) {
                    Logger.d("===== last message=%s, createdAt=%s", lastMessage.getMessage(), lastMessage.getCreatedAt());

                    changelogBaseTs.setIfSmallerOrHasInitialValue(lastMessage.getCreatedAt());
                    return;
                }
            }

            changelogBaseTs.setIfSmallerOrHasInitialValue(marginChannel.getCreatedAt());
        }
        else {
            // An empty page falls back to the persisted value. A stored 0 is ignored, so the base
            // timestamp keeps its current value.
            long storedBaseTs = LocalCachePreferences.getLong("KEY_CHANGELOG_BASE_TS");
            Logger.d("changelogBaseTs=%s", storedBaseTs);
            if (storedBaseTs != 0) {
                changelogBaseTs.setIfSmallerOrHasInitialValue(storedBaseTs);
            }
        }
    }

    /**
     * Sets a {@link GroupChannelCollectionHandler} instance to handle events on the {@link GroupChannelCollection}.
     * By calling directly, you can change the handler.
     *
     * @param handler Handler to process the change events of a {@link GroupChannelCollection}.
     */
    public void setGroupChannelCollectionHandler(@Nullable GroupChannelCollectionHandler handler) {
        if (isDisposed()) {
            Logger.w("GroupChannelCollectionHandler is not set because collection has been disposed");
            return;
        }

        this.handler = handler;
    }

    public final boolean isAfterBaseChannel(GroupChannel channel, GroupChannel baseChannel) {
        Logger.d("baseChannel=%s,\nhasMore=%s,\ncompareTo=%s,\norder=%s",
                baseChannel, hasMore(),
                GroupChannel.compareTo(channel, baseChannel, query.getOrder(), query.getOrder().getChannelSortOrder()),
                query.getOrder());
        // True when there is no base channel, when every page is loaded, or when the channel sorts
        // at or before the base channel. A channel sorting after the base lies beyond the loaded
        // range and is left for a later page.
        return baseChannel == null
                || hasMore() == false
                || GroupChannel.compareTo(channel, baseChannel, query.getOrder(), query.getOrder().getChannelSortOrder()) <= 0;
    }

    /**
     * Updates current channels with the given channels.
     *
     * @param channels The list of {@link GroupChannel} objects used to update current channels.
     */
    public final void updateChannels(List channels) {
        Logger.d("updating channels: %s", channels.size());
        if (channels.isEmpty()) {
            return;
        }

        // At least one given channel must already be present for anything to change. When that
        // holds, all given channels are added, including any that were not present before. The
        // remove comes first because HashSet.add keeps an existing equal element, so the stored
        // instances would otherwise not be refreshed.
        synchronized (this.channels) {
            if (this.channels.removeAll(channels)) {
                this.channels.addAll(channels);
            }
        }
    }

    /**
     * With no channels or no base channel, a channel is ADD when it belongs to the query and NONE
     * otherwise. Otherwise a belonging channel inside the loaded range is UPDATE if present and
     * ADD if not. A channel outside the range, or no longer belonging, is DELETE if present and
     * NONE if not.
     */
    public final CollectionBase.ChangeType calculateUpdateAction2(GroupChannel channel, GroupChannel baseChannel) {
        Logger.d("++ calculateUpdateAction(). channel: %s, baseChannel: %s", channel.getUrl(), baseChannel == null ? null : baseChannel.getUrl());
        boolean belongsTo = query.belongsTo(channel);

        if (!channels.isEmpty() && baseChannel != null) {
            final boolean contains = channels.contains(channel);
            Logger.d("++ contains = %s, belongsTo = %s", contains, belongsTo);
            if (belongsTo && isAfterBaseChannel(channel, baseChannel)) {
                if (contains) {
                    return ChangeType.UPDATE;
                }

                return ChangeType.ADD;
            }

            if (contains) {
                return ChangeType.DELETE;
            }
        }
        else if (belongsTo) {
            return ChangeType.ADD;
        }

        return ChangeType.NONE;
    }

    /**
     * Calculates changes and returns the result of calculating changes.
     *
     * @param source {@link CollectionEventSource}
     * @param channels Channels to determine if the update / add / delete action should be taken place.
     * @return The result of calculating changes.
     */
    public final ChannelChangeSet calculateChanges2(CollectionEventSource source, List channels) {
        Logger.d("source: %s, channels: %s", source, channels.size());

        final List addedChannels = new ArrayList<>();
        final List updatedChannels = new ArrayList<>();
        final List deletedChannels = new ArrayList<>();

        if (channels.size() > 0) {
            // The boundary is computed once before the loop, so channels classified in this batch
            // never move it for later channels in the same batch.
            GroupChannel oldestChannel = getOldestChannel2();

            Iterator it = channels.iterator();
            while (it.hasNext()) {
                GroupChannel channel = (GroupChannel) it.next();

                switch (calculateUpdateAction2(channel, oldestChannel)) {
                    case ADD:
                        addedChannels.add(channel);
                        break;
                    case UPDATE:
                        updatedChannels.add(channel);
                        break;
                    case DELETE:
                        deletedChannels.add(channel);
                        break;
                }
            }

            // The local set is mutated here, before the change set is returned. Listeners notified
            // later already see the updated state.
            addChannels(addedChannels);
            updateChannels(updatedChannels);
            deleteChannels(deletedChannels);

            return new ChannelChangeSet(source, addedChannels, updatedChannels, deletedChannels);
        }

        return new ChannelChangeSet(source);
    }

    public final void addChannels(List channelList) {
        Logger.d("adding channels: %s", channelList.size());
        if (channelList.isEmpty()) {
            return;
        }

        synchronized (channels) {
            // Remove before add so equal channels already in the set are replaced by the new
            // instances; HashSet.add alone would keep the old ones.
            channels.removeAll(channelList);
            channels.addAll(channelList);
        }

        MessageSyncManager.INSTANCE.add(channelList);
    }

    /**
     * Processes onChannelUpdated() the result when changes are done with the result of calculating changes
     * and notifies to the {@link GroupChannelCollectionHandler} with derived action, [added], [updated] and [removed] for each channel type.
     * This will be done only when {@link #setGroupChannelCollectionHandler} is set and the {@link GroupChannelCollectionHandler} is registered.
     *
     * @param source The source of event that causes a channel to be updated.
     * @param channel The updated channel.
     */
    @Override
    public void onChannelUpdated(@NonNull CollectionEventSource source, @NonNull GroupChannel channel) {
        Logger.i(">> GroupChannelCollection::onChannelUpdated() source : %s", source);
        ChannelChangeSet changeSet = calculateChanges2(source, Collections.singletonList(channel));
        notifyChanges2(changeSet);
    }

    /**
     * Processes onChannelUpdated() the result when changes are done with the result of calculating changes
     * and notifies to the {@link GroupChannelCollectionHandler} with derived action, [added], [updated] and [removed] for each channel type.
     * This will be done only when {@link #setGroupChannelCollectionHandler} is set and the {@link GroupChannelCollectionHandler} is registered.
     *
     * @param source The source of event that causes channels to be updated.
     * @param channels The updated channels.
     */
    @Override
    @UiThread
    public void onChannelsUpdated(@NonNull CollectionEventSource source, @NonNull List<GroupChannel> channels) {
        Logger.i(">> GroupChannelCollection::onChannelsUpdated() source : %s", source);
        ChannelChangeSet changeSet = calculateChanges2(source, channels);
        notifyChanges2(changeSet);
    }

    /**
     * Processes onChannelDeleted() the result when changes are done with the result of calculating changes
     * and notifies to the {@link GroupChannelCollectionHandler} with derived action, [added], [updated] and [removed] for each channel type.
     * This will be done only when {@link #setGroupChannelCollectionHandler} is set and the {@link GroupChannelCollectionHandler} is registered.
     *
     * @param source The source of event that causes a channel to be deleted.
     * @param channelUrl URL of the deleted channel.
     */
    @Override
    @UiThread
    public void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull String channelUrl) {
        GroupChannel deletedChannel = null;
        synchronized (channels) {
            for (GroupChannel channel : channels) {
                if (channel.getUrl().equals(channelUrl)) {
                    deletedChannel = channel;
                    break;
                }
            }
        }

        if (deletedChannel != null) {
            onChannelDeleted(source, deletedChannel);
        }
    }

    /**
     * Processes onChannelDeleted() the result when changes are done with the result of calculating changes
     * and notifies to the {@link GroupChannelCollectionHandler} with derived action, [added], [updated] and [removed] for each channel type.
     * This will be done only when {@link #setGroupChannelCollectionHandler} is set and the {@link GroupChannelCollectionHandler} is registered.
     *
     * @param source The source of event that causes a channel to be deleted.
     * @param channel The deleted channel.
     */
    @Override
    @UiThread
    public void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull GroupChannel channel) {
        Logger.i(">> GroupChannelCollection::onChannelDeleted() source : %s", source);
        // deleteChannels passes each channel to MessageSyncManager even when it is not in the set.
        // Notification happens only when something was actually removed.
        if (deleteChannels(Collections.singletonList(channel))) {
            notifyChannelsDeleted(new GroupChannelContext(source), Collections.singletonList(channel.getUrl()));

            onChangesApplied();
        }
    }

    public final void onChangesApplied() {

    }

    /**
     * Deletes the channels from the list.
     *
     * @param deletedChannelUrlList The list of deleted channel URLs.
     * @return {@link GroupChannel} instance list of deleted channels.
     */
    public final List removeChannelsByUrls(List deletedChannelUrlList) {
        Logger.d("deleting channels: %s", deletedChannelUrlList.size());
        if (deletedChannelUrlList.isEmpty()) {
            return Collections.emptyList();
        }

        // MessageSyncManager receives every given URL, including URLs of channels this collection
        // does not hold.
        MessageSyncManager.INSTANCE.delete(deletedChannelUrlList);

        synchronized (channels) {
            List deletedChannels = new ArrayList<>();

            final Iterator<GroupChannel> iterator = channels.iterator();
            while (iterator.hasNext()) {
                GroupChannel channel = iterator.next();
                // List.contains is linear, so this pass costs channels times URLs comparisons.
                if (deletedChannelUrlList.contains(channel.getUrl())) {
                    deletedChannels.add(channel);
                }
            }

            if (!deletedChannels.isEmpty()) {
                channels.removeAll(deletedChannels);
                return deletedChannels;
            }
        }

        return Collections.emptyList();
    }

    /**
     * Deletes the channels from the list.
     *
     * @param deletedChannelUrlList The list of {@link GroupChannel} objects to delete.
     * @return true if any of the channels was removed.
     */
    public final boolean deleteChannels(List deletedChannelUrlList) {
        Logger.d("deleting channels: %s", deletedChannelUrlList.size());
        if (deletedChannelUrlList.isEmpty()) {
            return false;
        }

        // Despite the parameter name, every element must be a GroupChannel, or this cast fails.
        for (GroupChannel channel : (List<GroupChannel>)deletedChannelUrlList) {
            MessageSyncManager.INSTANCE.delete(channel.getUrl());
        }

        synchronized (channels) {
            return channels.removeAll(deletedChannelUrlList);
        }
    }

    /**
     * Finds the oldest joined channel {@link GroupChannel} object from all joined channels based on the {@link #comparator}.
     *
     * @return {@link GroupChannel} the oldest {@link GroupChannel} object.
     */
    public final GroupChannel getOldestChannel2() {
        Logger.d("getOldestChannel()");
        if (channels.isEmpty()) {
            return null;
        }

        // findOldestChannel sorts its argument in place, so it is given a copy and the set is
        // never touched.
        return findOldestChannel(copyOfChannels());
    }

    /** A copy of the joined channels, taken under the set's lock. */
    private List<GroupChannel> copyOfChannels() {
        synchronized (channels) {
            return new ArrayList<>(channels);
        }
    }

    /**
     * Finds the oldest channel {@link GroupChannel} object among the given channels based on the {@link #comparator}.
     *
     * @param channels The list of {@link GroupChannel} used to find the oldest channel.
     * @return {@link GroupChannel} the oldest channel from the list.
     */
    public final GroupChannel findOldestChannel(List channels) {
        Logger.d("getOldestChannel(). channels: %s", channels.size());
        if (channels.isEmpty()) {
            return null;
        }

        // The caller's list is reordered as a side effect. After sorting, the last element is the
        // one ordered last by the query's order.
        Collections.sort(channels, comparator);
        GroupChannel channel = (GroupChannel) channels.get(channels.size() - 1);
        Logger.d("oldest channel: %s", channel.getUrl());

        return channel;
    }

    /**
     * Gets a channel from the local cache.
     *
     * @param channelUrl URL of the channel.
     * @return The cached channel.
     */
    public static BaseChannel getChannelFromCache(String channelUrl) {
        return ChannelRepository2.getChannelFromCache(channelUrl);
    }

    public static Comparator<GroupChannel> getGroupChannelComparator(@NonNull final GroupChannelListQuery.Order sortOrder) {
        return new Comparator<GroupChannel>() {
            @Override
            public int compare(GroupChannel c1, GroupChannel c2) {
                return GroupChannel.compareTo(c1, c2, sortOrder, sortOrder.getChannelSortOrder());
            }
        };
    }

    public Comparator<GroupChannel> getComparator() {
        return getGroupChannelComparator(this.query.getOrder());
    }

    public final Comparator<GroupChannel> comparator = new Comparator<GroupChannel>() {
        public int compare(GroupChannel c1, GroupChannel c2) {
            // The order is read from the query on each comparison, so this comparator follows the
            // query's current order.
            return GroupChannel.compareTo(c1, c2, query.getOrder(), query.getOrder().getChannelSortOrder());
        }
    };

    /**
     * Disposes this collection. Thread safe, regardless of the calling thread.
     */
    @Override
    public void dispose() {
        // super.dispose runs first under lifecycleLock, so isLive is already false before the
        // executor is stopped and the handler cleared.
        synchronized (lifecycleLock) {
            Logger.i(">> GroupChannelCollection::dispose()");
            super.dispose();
            // Pending and running tasks are cancelled before shutdown, so no queued load starts
            // after disposal.
            this.executorService.cancelAll(true);
            this.executorService.shutdown();
            this.changeLogFetcher.dispose();
            this.hasMoreFlag.set(false);
            this.handler = null;
        }
    }

    /**
     * Gets the list of joined channels.
     *
     * @return List of {@link GroupChannel}
     */
    public List<GroupChannel> getChannelList() {
        // A non-live collection returns an empty list. Otherwise a sorted copy is returned, never
        // the set itself.
        if (!isLive()) {
            return Collections.emptyList();
        }

        List<GroupChannel> array = copyOfChannels();
        Collections.sort(array, this.comparator);
        return array;
    }

    /**
     * Checks whether this collection has more joined channels to load.
     *
     * @return true if more channels can be loaded, false otherwise or if the collection is not live.
     */
    public boolean hasMore() {
        if (!isLive()) {
            return false;
        }
        return this.hasMoreFlag.get();
    }

    /**
     * Loads the next page of channels in the background and passes the newly added channels to the handler.
     *
     * @param resultHandler Handler to receive the loaded channels or an error.
     */
    public void loadMore(@Nullable final OnChannelLoadResultHandler resultHandler) {
        Logger.d(">> GroupChannelCollection::loadMore()");
        // Both outcomes are delivered on the UI thread. A disposed collection gets error 800600; a
        // collection with no more pages gets an empty list.
        if (!hasMore() || !isLive()) {
            SendBird.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Return empty list for the end of list.
                    if (resultHandler != null) {
                        if(!isLive()) {
                            resultHandler.onResult(null, new SendBirdException("Collection has been disposed.", 800600));
                        }
                        else {
                            resultHandler.onResult(new ArrayList<>(), null);
                        }
                    }
                }
            });

            return;
        }

        this.executorService.submit(new Runnable() {
            public void run() {
                List filteredList = new ArrayList<>();
                SendBirdException error = null;

                try {
                    // Liveness is checked again on the worker thread because dispose may run
                    // between submit and execution. The thrown exception becomes the error
                    // delivered in finally.
                    throwIfNotLive();

                    // Returning inside try still runs finally, so the handler receives an empty
                    // list.
                    if (!hasMoreFlag.get()) {
                        filteredList = Collections.emptyList();
                        return;
                    }

                    Logger.d(">> GroupChannelCollection::loadMore() hasMore=%s", hasMoreFlag.get());
                    // A page whose channels are all already known, for example added earlier by
                    // events, yields nothing new. The loop then fetches the next page until
                    // something new appears, no more pages exist, or the connection drops.
                    do {
                        // Keeps loading pages while more exist, nothing new was found and the connection is up.
                        Pair<Boolean, List<GroupChannel>> page = changeLogFetcher.load(channels.size());

                        hasMoreFlag.set(page.first);
                        final List<GroupChannel> list = page.second;

                        // The filtering must run before addChannels below. Afterwards every loaded
                        // channel is contained, and the result would always be empty.
                        for (GroupChannel channel : list) {
                            if (!channels.contains(channel)) {
                                filteredList.add(channel);
                            }
                        }

                        updateBaseTimestamp(list);

                        if (!list.isEmpty()) {
                            addChannels(list);
                        }

                        Logger.d("++ load next result hasMore=%s, result size=%s, filteredSize=%s, limit=%s", hasMoreFlag, list.size(), filteredList.size(), query.getLimit());
                        // Set when the server reports more pages but returned an empty one.
                        // checkChanges2 consumes this on reconnect to resume loading.
                        needMoreFlag.set(hasMoreFlag.get() && list.isEmpty());
                    } while (hasMoreFlag.get()
                            && filteredList.isEmpty()
                            && SendBird.getInstance().connectionManager.isConnected());

                    // An empty token means changelogs have not been requested yet. The first
                    // successful load therefore starts them, based on the timestamp set by
                    // updateBaseTimestamp.
                    if ("".equals(token.get())) {
                        requestChangeLogs3();
                    }
                } catch (Exception e) {
                    error = new SendBirdException(e);
                } finally {
                    final List resultList = filteredList;
                    final SendBirdException errorBackup = error;
                    SendBird.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultHandler != null) {
                                if (errorBackup != null) {
                                    resultHandler.onResult(null, errorBackup);
                                }
                                else {
                                    resultHandler.onResult(resultList, null);
                                }
                            }

                            // onChangesApplied runs only after a successful load.
                            if (errorBackup == null) {
                                onChangesApplied();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onReconnected() {
        checkChanges2();
    }

    public final void checkChanges2() {
        Logger.d("++ GroupChannelCollection::checkChanges(). needMore: %s", needMoreFlag.get());
        // getAndSet clears the flag so that only one reconnect triggers the extra load. Loaded
        // channels are reported as additions with the changelog source, and errors are dropped.
        if(this.needMoreFlag.getAndSet(false)) {
            this.loadMore(new OnChannelLoadResultHandler() {
                @Override
                @UiThread
                public void onResult(@Nullable List<GroupChannel> list, @Nullable SendBirdException e) {
                    if (list != null && handler != null) {
                        handler.onChannelsAdded(new GroupChannelContext(CollectionEventSource.CHANNEL_CHANGELOG), list);
                    }
                }
            });
        }

        // Changelogs are requested on every reconnect, whether or not more pages were loaded.
        requestChangeLogs3();
    }
}
