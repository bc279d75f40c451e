/*
 * Keeps a time-ordered, in-memory window of one group channel's messages in step with the local
 * cache and the server, and reports every change to a MessageCollectionHandler. Paging calls
 * (loadNext, loadPrevious) and local writes run one at a time on writeExecutor. Gap repair after a
 * reconnect runs on three more executors and widens the range recorded in oldestSyncedTs and
 * latestSyncedTs. Live channel events, local send-state changes and changelog results are sorted
 * into added, updated or deleted by checking them against that window and the list parameters.
 * Results always reach the handler on the UI thread. The lifecycle moves from CREATED through
 * initialize to DISPOSED, and most entry points check it first.
 */
package com.sendbird.android;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.sendbird.android.handlers.CollectionEventSource;
import com.sendbird.android.handlers.GroupChannelContext;
import com.sendbird.android.handlers.MessageChangeLogsHandler;
import com.sendbird.android.handlers.MessageCollectionHandler;
import com.sendbird.android.handlers.MessageCollectionInitHandler;
import com.sendbird.android.handlers.MessageCollectionInitPolicy;
import com.sendbird.android.handlers.MessageContext;
import com.sendbird.android.handlers.RemoveAllFailedMessagesHandler;
import com.sendbird.android.handlers.RemoveFailedMessagesHandler;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;
import com.sendbird.android.repository.RepositoryMessageLoadResult;
import com.sendbird.android.utils.AtomicLongEx;
import com.sendbird.android.utils.ListExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

/**
 * All shared state lives in this class: the sorted list, the two synced-range bounds and the
 * hasPrevious/hasNext flags. Worker threads and the UI thread both read and write it, so the two
 * flags are volatile and the bounds are atomic holders.
 */
public final class MessageCollection extends CollectionBase {
    /**
     * Lower bound of the timestamp range known to match the server. Long.MAX_VALUE means nothing
     * is synced yet. It is only ever moved through setIfSmaller.
     */
    public final AtomicLongEx oldestSyncedTs;
    /**
     * Upper bound of the synced range. 0 means nothing is synced yet. It is only ever moved
     * through setIfBigger.
     */
    public final AtomicLongEx latestSyncedTs;
    /**
     * Cleared when a reconnect starts and set again once a fill finishes. While it is false, live
     * additions and sent messages do not extend latestSyncedTs.
     */
    public final AtomicBoolean gapFilled;

    /**
     * Single thread that runs paging, failed-message removal, initialization and parent fetches in
     * the order they were submitted, so two of them never mutate messageList at the same time.
     */
    public final CancelableExecutorService writeExecutor;
    /**
     * The next-gap and previous-gap fill loops each get their own thread, so the two directions
     * can run at the same time. hugeGapExecutor runs the check that starts them.
     */
    public final CancelableExecutorService nextGapExecutor;
    public final CancelableExecutorService prevGapExecutor;
    public final CancelableExecutorService hugeGapExecutor;

    /**
     * Both flags are written on worker threads and read on the UI thread, which is why they are
     * volatile.
     */
    public volatile boolean hasPrevious;
    public volatile boolean hasNext;

    /**
     * Keys under which this instance registers its listeners. unregisterHandlers removes the
     * listeners by the same keys.
     */
    public final String channelHandlerId;
    public final String lifecycleHandlerId;
    public final String localMessageHandlerId;

    public final GroupChannel channel;
    public final MessageListParams params;
    public final MessageRepository repository;
    public final long startingPoint;
    public final SortedMessageList messageList;

    /**
     * Changelog token. Each changelog result replaces it, and invalidateToken sets it to null so
     * the next request falls back to getDefaultTimestamp.
     */
    public String token;

    /**
     * Cleared by dispose. notifyCacheUpsertResults reads it again on the UI thread because it can
     * become null in between.
     */
    @Nullable
    public MessageCollectionHandler handler;

    @NonNull
    public GroupChannel getChannel() {
        return channel;
    }

    public long getStartingPoint() {
        return startingPoint;
    }

    // Read and written by the split MessageCollection$InitializeTask and $ParentMessageLoader files.
    static long getStartingPointOf(MessageCollection c) { return c.startingPoint; }
    static GroupChannel getChannelOf(MessageCollection c) { return c.channel; }
    static MessageListParams getParams(MessageCollection c) { return c.params; }
    static MessageRepository getRepository(MessageCollection c) { return c.repository; }
    static SortedMessageList sortedMessageListOf(MessageCollection c) { return c.messageList; }
    static AtomicLongEx readOldestSyncedTs(MessageCollection c) { return c.oldestSyncedTs; }
    static AtomicLongEx latestSyncedTsAtomic(MessageCollection c) { return c.latestSyncedTs; }
    static boolean readHasPrevious(MessageCollection c) { return c.hasPrevious; }
    static boolean readHasNext(MessageCollection c) { return c.hasNext; }
    static void writeHasPrevious(MessageCollection c, boolean value) { c.hasPrevious = value; }
    static void writeHasNext(MessageCollection c, boolean value) { c.hasNext = value; }
    static List<BaseMessage> excludeSucceededPendingOf(MessageCollection c, List<BaseMessage> loaded, List<MessageUpsertResult> results) { return c.excludeSucceededPending(loaded, results); }
    static void setCollectionChangedOf(MessageCollection c, boolean changed) { c.setCollectionChanged(changed); }
    static void notifyCollectionChangedOf(MessageCollection c) { c.notifyCollectionChanged(); }
    static void notifyMessagesAddedOf(MessageCollection c, CollectionEventSource source, List<BaseMessage> messages) { c.notifyMessagesAdded(source, messages); }
    static void notifyMessagesUpdatedOf(MessageCollection c, CollectionEventSource source, List<BaseMessage> messages) { c.notifyMessagesUpdated(source, messages); }

    /**
     * The order matters here: sync bounds, executors and listener ids must exist before
     * registerHandlers runs, because the registered callbacks read them as soon as events arrive.
     */
    public MessageCollection(@NonNull GroupChannel channel, @NonNull MessageListParams initialParams, @NonNull Bundle bundle) {
        oldestSyncedTs = new AtomicLongEx(Long.MAX_VALUE);
        latestSyncedTs = new AtomicLongEx(0L);
        gapFilled = new AtomicBoolean();

        writeExecutor = CancelableExecutorService.Companion.newSingleThreadExecutor("mc-w");
        nextGapExecutor = CancelableExecutorService.Companion.newSingleThreadExecutor("mc-ngap");
        prevGapExecutor = CancelableExecutorService.Companion.newSingleThreadExecutor("mc-pgap");
        hugeGapExecutor = CancelableExecutorService.Companion.newSingleThreadExecutor("mc-hgap");

        channelHandlerId = "MESSAGE_COLLECTION_CHANNEL_HANDLER_ID_" + System.identityHashCode(this);
        lifecycleHandlerId = "COLLECTION_MESSAGE_LIFECYCLE_HANDLER_ID_" + System.identityHashCode(this);
        localMessageHandlerId = "COLLECTION_LOCAL_MESSAGE_HANDLER_ID_" + System.identityHashCode(this);

        this.channel = channel;
        this.params = initialParams;
        this.repository = new MessageRepository(channel, params);

        // A Bundle without a starting point yields Long.MAX_VALUE, which means "open at the newest
        // message".
        startingPoint = bundle.getLong("KEY_MESSAGE_STARTING_POINT", Long.MAX_VALUE);
        // With shouldReverse the list is kept newest-first. getComparator follows the same flag.
        messageList = new SortedMessageList(initialParams.shouldReverse() ? SortOrder.DESC : SortOrder.ASC);
        hasPrevious = true;
        // When opening at the newest message there is nothing newer to page to. Any explicit
        // starting point assumes newer messages may exist.
        hasNext = startingPoint != Long.MAX_VALUE;

        // Both bounds collapse onto the starting point. For example, startingPoint 5000 gives
        // oldest 5000 and latest 5000. The default Long.MAX_VALUE gives oldest MAX and latest 0,
        // an empty range. A starting point of 0 gives oldest MAX and latest 0.
        oldestSyncedTs.set(startingPoint == 0L ? Long.MAX_VALUE : startingPoint);
        latestSyncedTs.set(startingPoint != Long.MAX_VALUE ? startingPoint : 0L);

        registerHandlers();

        setCollectionLifecycle(CollectionLifecycle.CREATED);

        // Asks the sync manager to run this channel's background sync first, ahead of others.
        MessageSyncManager.INSTANCE.runFirst(channel);
    }

    @NonNull
    public List<BaseMessage> getPendingMessages() {
        if (!getCollectionLifecycle().initializeStarted$sendbird_release()) {
            Logger.w("Collection is not initialized.");
            return Collections.emptyList();
        } else {
            return getSortedPendingMessages();
        }
    }

    @NonNull
    public List<BaseMessage> getFailedMessages() {
        if (!getCollectionLifecycle().initializeStarted$sendbird_release()) {
            Logger.w("Collection is not initialized.");
            return Collections.emptyList();
        } else {
            return getSortedFailedMessages();
        }
    }

    @NonNull
    public List<BaseMessage> getSucceededMessages() {
        if (!getCollectionLifecycle().initializeCache$sendbird_release()) {
            Logger.w("Collection is not initialized.");
            return Collections.emptyList();
        } else {
            // Returns a copy so callers cannot change the sorted list.
            return messageList.copyToList();
        }
    }

    public boolean hasNext() {
        if (!getCollectionLifecycle().initializeCache$sendbird_release()) {
            Logger.w("Collection is not initialized.");
            return false;
        } else {
            return hasNext;
        }
    }

    public boolean hasPrevious() {
        if (!getCollectionLifecycle().initializeCache$sendbird_release()) {
            Logger.w("Collection is not initialized.");
            return false;
        } else {
            return hasPrevious;
        }
    }

    /**
     * Fetches the page of messages newer than the current newest one. Results, errors and any
     * sent-state updates are delivered on the UI thread after the worker finishes.
     */
    public void loadNext(@Nullable BaseChannel.GetMessagesHandler handler) {
        Logger.d(">> MessageCollection::loadNext(). hasNext: %s, isLive: %s", hasNext, isLive());

        // On this early path the callback reports the lifecycle state. DISPOSED and the three
        // pre-initialization states produce an error, and a live collection with nothing newer
        // gets an empty list.
        if (!hasNext() || !isLive()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<BaseChannel.GetMessagesHandler>() {
                @Override
                public void run(@NonNull BaseChannel.GetMessagesHandler handler) {
                    switch (getCollectionLifecycle()) {
                        case DISPOSED:
                            handler.onResult(null, new SendBirdException("Collection has been disposed.", 800600));
                            break;
                        case CREATED:
                        case INITIALIZED_CACHE:
                        case INITIALIZE_STARTED:
                            handler.onResult(null, new SendBirdException("Collection has not been initialized.", 800100));
                            break;
                        default:
                            handler.onResult(new ArrayList<>(), null);
                            break;
                    }
                }
            });
            return;
        }

        writeExecutor.submit(new Runnable() {
            @Override
            @WorkerThread
            public void run() {
                final AtomicReference<SendBirdException> excRef = new AtomicReference();
                final AtomicReference<MessagesResult> resultRef = new AtomicReference();
                try {
                    try {
                        // The lifecycle is checked again because the collection may have been
                        // disposed while this task waited in the queue.
                        throwIfNotLive();
                        if (!hasNext()) {
                            resultRef.set(MessagesResult.empty());
                        } else {
                            boolean hasNoGap = true;

                            BaseMessage latestMessage = messageList.getLatestMessage();

                            // An empty list pages from the starting point. Otherwise it pages from
                            // the newest loaded message, and there is no gap only if that message
                            // lies inside the synced range.
                            long lastCreatedAt = startingPoint;
                            if (latestMessage != null) {
                                hasNoGap = latestMessage.getCreatedAt() <= latestSyncedTs.get();
                                lastCreatedAt = latestMessage.getCreatedAt();
                            }
                            Logger.d(">> MessageCollection::loadNext(). latestMessage: %s, hasNoGap: %s, ts: %s",
                                    latestMessage == null ? "null" : latestMessage.getMessageId(), hasNoGap, lastCreatedAt);

                            RepositoryMessageLoadResult result = repository.loadNext(lastCreatedAt);

                            boolean fromCache = result.getFromCache();

                            int messageCount = params.countMessages(result.getMessages(), lastCreatedAt);

                            Logger.d(">> MessageCollection::loadNext(). params size: %s, count : %s",
                                    params.getNextResultSize(), messageCount);
                            // For example, with nextResultSize 40, a page counting 40 keeps
                            // hasNext true and a page counting 39 marks the newest end as reached.
                            hasNext = messageCount >= params.getNextResultSize();

                            Logger.d(">> MessageCollection::loadNext(). fromCache: %s, messages: %s, messageCount: %s, hasNext: %s",
                                    fromCache, result.getMessages().size(), messageCount, hasNext);

                            // Only messages not already in the list count as new. Messages that
                            // turned from pending or failed to succeeded are taken out here and
                            // reported as updates instead.
                            List<BaseMessage> messages = messageList.insertAllIfNotExist(result.getMessages());
                            messages = excludeSucceededPending(messages, result.getUpsertResults());

                            List<BaseMessage> upsertToSentMessages = result.upsertedToSentMessages();

                            resultRef.set(new MessagesResult(messages, upsertToSentMessages));
                            if (messageList.size() == 0) {
                                // DO NOTHING
                            } else {
                                // At the newest end, cached messages after the newest loaded one
                                // are also merged in, so locally held newer messages show up and
                                // are returned to the caller.
                                if (!hasNext) {
                                    List<BaseMessage> cachedMessages = repository.loadNextFromCacheByEnd(messageList.getLatestMessage().getCreatedAt());
                                    List<BaseMessage> insertedMessages = messageList.insertAllIfNotExist(cachedMessages);
                                    if (!insertedMessages.isEmpty()) {
                                        resultRef.get().getMessages().addAll(insertedMessages);
                                    }
                                    Logger.d("-- list size = %s", insertedMessages.size());
                                }

                                Logger.d("fromCache=%s, hasNoGap=%s", fromCache, hasNoGap);
                                // The synced range grows only when the page came from the server
                                // and started inside the range. A cached page, or one beyond a
                                // gap, proves nothing about the server.
                                if (!fromCache && hasNoGap) {
                                    latestSyncedTs.setIfBigger(messageList.getLatestMessage().getCreatedAt());
                                }
                            }
                        }
                    } catch (Exception e) {
                        excRef.set(new SendBirdException(e));
                    }
                } finally {
                    // Runs even when the worker threw. Successful results notify the collection
                    // change before the callback, and failures skip it.
                    SendBird.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (excRef.get() == null) {
                                notifyCollectionChanged();
                            }

                            // Inside this runnable handler is the loadNext parameter, not the
                            // field. Sent-state updates are passed to the collection handler only
                            // inside this branch.
                            if (handler != null) {
                                if (excRef.get() != null) {
                                    handler.onResult(null, excRef.get());
                                } else {
                                    handler.onResult(resultRef.get().getMessages(), null);

                                    List<BaseMessage> upsertToSent = resultRef.get().getUpsertToSentMessages();
                                    if (!upsertToSent.isEmpty()) {
                                        notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, upsertToSent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirror of loadNext toward older messages. It uses oldestSyncedTs, previousResultSize and
     * setIfSmaller, and does no extra cache merge at the end.
     */
    public void loadPrevious(@Nullable BaseChannel.GetMessagesHandler handler) {
        Logger.d(">> MessageCollection::loadPrevious(). hasPrevious: %s, isLive: %s", hasPrevious, isLive());

        if (!hasPrevious() || !isLive()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<BaseChannel.GetMessagesHandler>() {
                @Override
                public void run(@NonNull BaseChannel.GetMessagesHandler handler) {
                    switch (getCollectionLifecycle()) {
                        case DISPOSED:
                            handler.onResult(null, new SendBirdException("Collection has been disposed.", 800600));
                            break;
                        case CREATED:
                        case INITIALIZED_CACHE:
                        case INITIALIZE_STARTED:
                            handler.onResult(null, new SendBirdException("Collection has not been initialized.", 800100));
                            break;
                        default:
                            handler.onResult(new ArrayList<>(), null);
                            break;
                    }
                }
            });
            return;
        }

        writeExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final AtomicReference<SendBirdException> excRef = new AtomicReference();
                final AtomicReference<MessagesResult> resultRef = new AtomicReference();

                try {
                    try {
                        throwIfNotLive();
                        if (!hasPrevious()) {
                            resultRef.set(MessagesResult.empty());
                        } else {
                            boolean hasNoGap = true;

                            BaseMessage oldestMessage = messageList.getOldestMessage();

                            long firstCreatedAt = startingPoint;
                            if (oldestMessage != null) {
                                // There is no gap when the oldest loaded message is at or after
                                // oldestSyncedTs, that is, inside the synced range.
                                hasNoGap = oldestMessage.getCreatedAt() >= oldestSyncedTs.get();
                                firstCreatedAt = oldestMessage.getCreatedAt();
                            }
                            Logger.d(">> MessageCollection::loadPrevious(). oldestMessage: %s, hasNoGap: %s, ts: %s",
                                    oldestMessage == null ? "null" : oldestMessage.getMessageId(), hasNoGap, firstCreatedAt);

                            RepositoryMessageLoadResult result = repository.loadPrevious(firstCreatedAt);
                            boolean fromCache = result.getFromCache();

                            int messageCount = params.countMessages(result.getMessages(), firstCreatedAt);

                            Logger.d(">> MessageCollection::loadPrevious(). params size: %s, count : %s",
                                    params.getPreviousResultSize(), messageCount);
                            // For example, with previousResultSize 40, 40 counted messages keep
                            // hasPrevious true and fewer mark the oldest end as reached.
                            hasPrevious = messageCount >= params.getPreviousResultSize();

                            Logger.d(">> MessageCollection::loadPrevious(). fromCache: %s, messages: %s, messageCount: %s, hasPrevious: %s",
                                    fromCache, result.getMessages().size(), messageCount, hasPrevious);

                            List<BaseMessage> messages = messageList.insertAllIfNotExist(result.getMessages());
                            messages = excludeSucceededPending(messages, result.getUpsertResults());

                            List<BaseMessage> upsertToSentMessages = result.upsertedToSentMessages();

                            resultRef.set(new MessagesResult(messages, upsertToSentMessages));
                            if (messageList.size() == 0) {
                                // do nothing.
                            } else {
                                Logger.d("fromCache=%s, hasNoGap=%s", fromCache, hasNoGap);
                                if (!fromCache && hasNoGap) {
                                    // The range is extended to the new oldest message only for a
                                    // server page fetched from inside the synced range.
                                    oldestSyncedTs.setIfSmaller(messageList.getOldestMessage().getCreatedAt());
                                }
                            }
                        }
                    } catch (Exception e) {
                        excRef.set(new SendBirdException(e));
                    }
                } finally {
                    SendBird.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (excRef.get() == null) {
                                notifyCollectionChanged();
                            }

                            if (handler != null) {
                                if (excRef.get() != null) {
                                    handler.onResult(null, excRef.get());
                                } else {
                                    handler.onResult(resultRef.get().getMessages(), null);

                                    List<BaseMessage> upsertToSentMessages = resultRef.get().getUpsertToSentMessages();
                                    if (!upsertToSentMessages.isEmpty()) {
                                        notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, upsertToSentMessages);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes the given failed messages from local storage on writeExecutor and reports the ids
     * that were removed.
     */
    public void removeFailedMessages(@NonNull final List<BaseMessage> messages, @Nullable final RemoveFailedMessagesHandler handler) {
        final CollectionLifecycle lifecycle = getCollectionLifecycle();
        Logger.d(">> MessageCollection::removeFailedMessages(). size: %s. lifecycle: %s", messages.size(), lifecycle);

        // Only DISPOSED and CREATED produce an error callback here. Other states that fail
        // initializeStarted return without calling the handler.
        if (!lifecycle.initializeStarted$sendbird_release()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveFailedMessagesHandler>() {
                @Override
                public void run(@NonNull RemoveFailedMessagesHandler handler) {
                    switch (lifecycle) {
                        case DISPOSED:
                            handler.onResult(null, new SendBirdException("Collection has been disposed.", 800600));
                            break;
                        case CREATED:
                            handler.onResult(null, new SendBirdException("Collection has not been initialized.", 800100));
                            break;
                    }
                }
            });
            return;

        }

        writeExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lifecycle is checked again on the worker, since dispose may have run
                    // after submission. The exception then reaches the handler through the catch
                    // below.
                    ensureInitialized();
                    List<String> deletedMessages = MessageDataSource.getInstance().removeFailedMessages2(channel, messages);
                    Logger.d(">> MessageCollection::removeFailedMessages(). deleted: %s", deletedMessages.size());
                    SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveFailedMessagesHandler>() {
                        @Override
                        public void run(@NonNull RemoveFailedMessagesHandler handler) {
                            handler.onResult(deletedMessages, null);
                        }
                    });
                } catch (Exception e) {
                    final SendBirdException exception = new SendBirdException(e);
                    SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveFailedMessagesHandler>() {
                        @Override
                        public void run(@NonNull RemoveFailedMessagesHandler handler) {
                            handler.onResult(null, exception);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as removeFailedMessages, but clears every failed message of this channel, and the
     * callback carries only an optional error.
     */
    public void removeAllFailedMessages(@Nullable final RemoveAllFailedMessagesHandler handler) {
        final CollectionLifecycle lifecycle = getCollectionLifecycle();
        Logger.d(">> MessageCollection::removeAllFailedMessages(). lifecycle: %s", lifecycle);

        if (!lifecycle.initializeStarted$sendbird_release()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveAllFailedMessagesHandler>() {
                @Override
                public void run(@NonNull RemoveAllFailedMessagesHandler handler) {
                    switch (lifecycle) {
                        case DISPOSED:
                            handler.onResult(new SendBirdException("Collection has been disposed.", 800600));
                            break;
                        case CREATED:
                            handler.onResult(new SendBirdException("Collection has not been initialized.", 800100));
                            break;
                    }
                }
            });
            return;
        }

        writeExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensureInitialized();
                    MessageDataSource.getInstance().removeAllFailedMessages2(channel);
                    SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveAllFailedMessagesHandler>() {
                        @Override
                        public void run(@NonNull RemoveAllFailedMessagesHandler handler) {
                            handler.onResult(null);
                        }
                    });
                } catch (Exception e) {
                    final SendBirdException exception = new SendBirdException(e);
                    SendBird.runIfNotNull(handler, new NonNullRunnable<RemoveAllFailedMessagesHandler>() {
                        @Override
                        public void run(@NonNull RemoveAllFailedMessagesHandler handler) {
                            handler.onResult(exception);
                        }
                    });
                }
            }
        });
    }

    /**
     * synchronized, together with setting INITIALIZE_STARTED before the task is submitted, means a
     * second concurrent call sees the started state and is rejected instead of queueing another
     * initialization.
     */
    public synchronized void initialize(@NonNull MessageCollectionInitPolicy initPolicy,
                                        @Nullable MessageCollectionInitHandler handler) {
        Logger.d(">> MessageCollection::init(), startingPoint=%s", startingPoint);

        if (isDisposed()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<MessageCollectionInitHandler>() {
                @Override
                public void run(@NonNull MessageCollectionInitHandler handler) {
                    // Both callbacks receive the error, so a caller waiting on either the cache
                    // phase or the API phase is released.
                    handler.onCacheResult(null, new SendBirdException("Collection has been disposed.", 800600));
                    handler.onApiResult(null, new SendBirdException("Collection has been disposed.", 800600));
                }
            });
            return;
        }

        if (getCollectionLifecycle().initializeStarted$sendbird_release()) {
            SendBird.runIfNotNull(handler, new NonNullRunnable<MessageCollectionInitHandler>() {
                @Override
                public void run(@NonNull MessageCollectionInitHandler handler) {
                    handler.onCacheResult(null, new SendBirdException("MessageCollection is already initialized.", 800100));
                    handler.onApiResult(null, new SendBirdException("MessageCollection is already initialized.", 800100));
                }
            });
            return;
        }

        setCollectionLifecycle(CollectionLifecycle.INITIALIZE_STARTED);
        // The initialization task gets this instance and reads and writes its state through the
        // static accessors above.
        writeExecutor.submit(new MessageCollection$InitializeTask(this, handler, initPolicy));
    }

    /**
     * Requests the changes made on the server since the stored token, or since a fallback
     * timestamp, and merges them into the list.
     */
    public void requestChangeLogs() {
        Logger.d(">> MessageCollection::requestChangeLogs()");

        if (!isLive()) return;
        repository.requestChangeLogs(new TokenDataSource() {
                    @Override
                    public long getDefaultTimestamp() {
                        // Fallback order: the channel's last synced time if positive, else the
                        // oldest loaded message's time, else the first connection time. For
                        // example, last synced 0 and oldest message at 1200 gives 1200.
                        long channelLastSyncedTs = getChannel().getLastSyncedTs();
                        Logger.d("channelLastSyncedTs=%s", channelLastSyncedTs);

                        if (channelLastSyncedTs > 0L) {
                            return channelLastSyncedTs;
                        } else {
                            BaseMessage oldestMessage = messageList.getOldestMessage();
                            if (oldestMessage != null) {
                                Logger.d("oldestMessage=%s, ts=%s", oldestMessage.getMessageId(), oldestMessage.getCreatedAt());
                                return oldestMessage.getCreatedAt();
                            } else {
                                long firstConnectedAt = Connection.getFirstConnectedAt();
                                Logger.d("firstConnectedAt=%s", firstConnectedAt);
                                return firstConnectedAt;
                            }
                        }
                    }

                    @Override
                    public String getToken() {
                        return token;
                    }

                    @Override
                    public void invalidateToken() {
                        token = null;
                    }
                },
                new MessageChangeLogsHandler() {
                    @Override
                    public void onResult(
                            @NonNull List<? extends BaseMessage> updatedList,
                            @NonNull List<Long> deletedIds,
                            @Nullable String token) {

                        // The new token is stored before merging, so the next request continues
                        // from this result even if notifying fails.
                        MessageCollection.this.token = token;

                        // Updated messages go through the normal add/update/delete classification.
                        // Deleted ids are removed directly and merged into the same result, so the
                        // handler gets one combined report.
                        MessageCacheUpsertResults results = upsertMessages(CollectionEventSource.MESSAGE_CHANGELOG, updatedList);
                        List<BaseMessage> removedMessages = messageList.removeAllByMessageId(deletedIds);
                        results.mergeDeleted(removedMessages);
                        notifyCacheUpsertResults(results);
                    }

                    // Errors are ignored and the token is left as it was, so the next call retries
                    // from the same point.
                    @Override
                    public void onError(@NonNull SendBirdException e) {
                        // nothing to do
                    }
                }
        );
    }

    public void setMessageCollectionHandler(@Nullable MessageCollectionHandler handler) {
        // After dispose the handler stays null, so late setters cannot reattach a listener.
        if (isDisposed()) {
            Logger.w("MessageCollectionHandler is not set because collection has been disposed");
            return;
        }

        this.handler = handler;
    }

    /**
     * Adds three listeners for this instance: server channel events, local send-state changes and
     * message-lifecycle updates. Each listener checks the channel URL itself because the
     * dispatchers are shared.
     */
    @Override
    public void registerHandlers() {
        super.registerHandlers();

        ChannelEventDispatcher.getInstance().addChannelHandler(channelHandlerId, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                // nothing.
            }

            @UiThread
            @Override
            public void onReactionUpdated(BaseChannel baseChannel, ReactionEvent reactionEvent) {
                if (!isSameChannel(baseChannel.getUrl())) return;
                if (!isLive()) return;

                // Only messages already in the window are touched. applyReactionEvent returning
                // true means the message changed and needs to be re-reported through
                // onMessagesUpdated.
                BaseMessage baseMessage = messageList.get(reactionEvent.getMessageId());
                if (baseMessage != null) {
                    if (baseMessage.applyReactionEvent(reactionEvent)) {
                        MessageCollection.this.onMessagesUpdated(CollectionEventSource.EVENT_REACTION_UPDATED, (GroupChannel)baseChannel, Collections.singletonList(baseMessage));
                    }
                }
            }

            @UiThread
            @Override
            public void onThreadInfoUpdated(BaseChannel baseChannel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {
                if (!isSameChannel(baseChannel.getUrl())) return;
                if (!isLive()) return;

                BaseMessage targetMessage = messageList.get(threadInfoUpdateEvent.getTargetMessageId());
                if (targetMessage != null) {
                    if (targetMessage.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                        MessageCollection.this.onMessagesUpdated(CollectionEventSource.EVENT_THREAD_INFO_UPDATED, (GroupChannel)baseChannel, Collections.singletonList(targetMessage));
                    }
                }
            }
        });

        // Listens for local send-state changes of messages, such as a new pending message, a
        // pending one failing or succeeding, a resend or a cancellation.
        MessageDataSource.getInstance().addLocalMessageHandler(localMessageHandlerId, new MessageDataSource.LocalMessageHandler() {
            @Override
            public void onCancelled(@NonNull BaseMessage baseMessage) {
                if (!isSameChannel(baseMessage.getChannelUrl())) return;
                notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_CANCELED, Collections.singletonList(baseMessage));
                onSentMessagesChanged();
            }

            @UiThread
            @Override
            public void onUpsert(@NonNull final MessageUpsertResult result) {
                Logger.d("upsert result: %s", result.toString());

                final BaseMessage upserted = result.getUpsertedMessage();
                final BaseMessage deleted = result.getDeletedMessage();

                if (!isSameChannel(upserted.getChannelUrl())) {
                    Logger.d("doesn't belong to current channel. current: %s, upserted channel: %s", channel.getUrl(), upserted.getChannelUrl());
                    return;
                }

                // NOTHING results and messages that the list parameters would filter out never
                // reach the handler.
                if (result.getType() == MessageUpsertResult.UpsertType.NOTHING) {
                    Logger.d("result type NOTHING");
                    return;
                }
                if (!params.belongsTo(upserted)) {
                    Logger.d("message doesn't belong to param");
                    return;
                }

                switch (result.getType()) {
                    case PENDING_CREATED:
                        // A reply whose parent message is not loaded yet is handed to
                        // fetchParentMessage, and no added event is sent from here.
                        if (upserted.getParentMessageId() > 0) {
                            fetchParentMessage(upserted);
                        } else {
                            notifyMessagesAdded(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, Collections.singletonList(upserted));
                        }
                        break;
                    case PENDING_TO_FAILED:
                        // A failure is reported only when the result also carries the message it
                        // replaced.
                        if (deleted != null) {
                            notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_FAILED, Collections.singletonList(upserted));
                        }
                        break;

                    case PENDING_TO_SUCCEEDED:
                    case FAILED_TO_SUCCEEDED:
                        // When the window already reaches the newest end, the sent message is
                        // inserted directly. It extends latestSyncedTs only if no reconnect gap is
                        // pending.
                        if (!hasNext) {
                            List<BaseMessage> changes = messageList.insertAllIfNotExist(Collections.singletonList(upserted));
                            if (changes.size() >= 1) {
                                if (gapFilled.get()) {
                                    latestSyncedTs.setIfBigger(changes.get(0).getCreatedAt());
                                }
                                notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, changes);
                            }
                        } else {
                            if (deleted != null) {
                                // When newer pages remain, the next page is loaded first. If the
                                // sent message then appears in the list it is reported as updated,
                                // otherwise its earlier pending copy is reported as deleted.
                                loadNext(new BaseChannel.GetMessagesHandler() {
                                    @Override
                                    public void onResult(List<BaseMessage> list, SendBirdException e) {
                                        if (messageList.contains(upserted)) {
                                            latestSyncedTs.setIfBigger(upserted.getCreatedAt());
                                            notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, Collections.singletonList(upserted));
                                        } else {
                                            notifyMessagesDeleted(CollectionEventSource.EVENT_MESSAGE_SENT, Collections.singletonList(deleted));
                                        }
                                    }
                                });
                            }
                        }
                        break;

                    case FAILED_TO_PENDING:
                        notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED, Collections.singletonList(upserted));
                        break;
                }

                // Notifies the sent and failed hooks after the handler events. Both hooks are
                // currently empty.
                switch (result.getType()) {
                    case PENDING_CREATED:
                    case PENDING_TO_SUCCEEDED:
                        onSentMessagesChanged();
                        break;
                    case PENDING_TO_FAILED:
                    case FAILED_TO_PENDING:
                        onSentMessagesChanged();
                        onFailedMessagesChanged();
                        break;
                    case FAILED_TO_SUCCEEDED:
                        onFailedMessagesChanged();
                        break;
                }
            }
        });

        ChannelEventDispatcher.getInstance().addMessageLifecycleHandler(lifecycleHandlerId, new MessageLifecycleEventHandler() {
            @Override
            public void onSent(@NonNull BaseChannel channel, @NonNull BaseMessage message) {
                // ignore.
            }

            @Override
            public void onUpdated(@NonNull BaseChannel channel, @NonNull BaseMessage message) {
                // Only group channels are forwarded. onMessagesUpdated then filters them by URL.
                if (channel instanceof GroupChannel) {
                    MessageCollection.this.onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, (GroupChannel)channel, Collections.singletonList(message));
                }
            }
        });
    }

    /**
     * Removes exactly the three listeners registerHandlers added, using the same ids.
     */
    @Override
    public void unregisterHandlers() {
        super.unregisterHandlers();

        ChannelEventDispatcher.getInstance().removeChannelHandler(channelHandlerId);
        ChannelEventDispatcher.getInstance().removeMessageLifecycleHandler(lifecycleHandlerId);
        MessageDataSource.getInstance().removeLocalMessageHandler(localMessageHandlerId);
    }

    @Override
    public void onReconnectStarted() {
        // Clearing the flag stops live events from extending latestSyncedTs until a gap fill after
        // the reconnect sets it again.
        gapFilled.set(false);
    }

    @Override
    public void onReconnected() {
        // After reconnecting, checkChanges refreshes the channel, pulls changelogs and repairs
        // gaps.
        checkChanges();
    }

    @Override
    public void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull String channelUrl) {
        Logger.i(">> MessageCollection::onChannelDeleted() source=%s", source);
        if (isSameChannel(channelUrl)) {
            notifyChannelDeleted(source, channelUrl);
        }
    }

    @Override
    @UiThread
    public void onChannelDeleted(@NonNull CollectionEventSource source, @NonNull GroupChannel channel) {
        onChannelDeleted(source, channel.getUrl());
    }

    @Override
    @UiThread
    public void onChannelUpdated(@NonNull CollectionEventSource source, @NonNull GroupChannel channel) {
        Logger.i(">> MessageCollection::onChannelUpdated() source=%s", source);
        if (isSameChannel(channel.getUrl())) {
            notifyChannelUpdated(source, channel);
        }
    }

    @Override
    @UiThread
    public void onChannelsUpdated(@NonNull CollectionEventSource source, @NonNull List<GroupChannel> channels) {
        Logger.i(">> MessageCollection::onChannelsUpdated() source=%s", source);
        if (channels.isEmpty()) return;

        for (GroupChannel channel : channels) {
            if (isSameChannel(channel.getUrl())) {
                // Stops at the first matching channel, so the handler gets at most one update per
                // batch.
                notifyChannelUpdated(source, channel);
                break;
            }
        }
    }

    @Override
    @UiThread
    public void onMessageAdded(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, @NonNull BaseMessage message) {
        Logger.i(">> MessageCollection::onMessageAdded() source=%s", source);
        if (!isSameChannel(channel.getUrl())) return;
        // While newer pages remain unloaded, a new message would land beyond the window's newest
        // end, so it is skipped here and picked up by later paging.
        if (hasNext) return;

        MessageCacheUpsertResults results = upsertMessages(source, Collections.singletonList(message));
        // Only the first added message's time is offered to latestSyncedTs. This event passes a
        // single message, so that is the only one.
        if (!results.getAdded().isEmpty() && gapFilled.get())  {
            latestSyncedTs.setIfBigger(results.getAdded().get(0).getCreatedAt());
        }
        notifyCacheUpsertResults(results);
    }

    @Override
    @UiThread
    public void onMessageDeleted(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, long msgId) {
        Logger.i(">> MessageCollection::onMessageDeleted() source=%s, msgId=%s", source, msgId);
        if (!isSameChannel(channel.getUrl())) return;

        BaseMessage message = messageList.removeByMessageId(msgId);
        // Ids that are not in the list are ignored silently.
        if (message != null) {
            notifyMessagesDeleted(source, Collections.singletonList(message));
        }
    }

    @Override
    @UiThread
    public void onMessagesUpdated(@NonNull CollectionEventSource source, @NonNull GroupChannel channel, @NonNull List<BaseMessage> messages) {
        Logger.i(">> MessageCollection::onMessageUpdated() source=%s", source);
        if (!isSameChannel(channel.getUrl())) return;

        MessageCacheUpsertResults results = upsertMessages(source, messages);
        notifyCacheUpsertResults(results);
    }

    @Override
    public void dispose() {
        // Holding lifecycleLock keeps dispose from interleaving with lifecycle checks that use the
        // same lock.
        synchronized (lifecycleLock) {
            Logger.i(">> MessageCollection::dispose()");
            super.dispose();

            MessageSyncManager syncManager = MessageSyncManager.INSTANCE;
            // The channel's sync state is disposed and then the channel is added back to the sync
            // manager.
            syncManager.dispose(channel);
            syncManager.add(Collections.singletonList(channel));

            // shutdownNow stops queued work on all four executors. Tasks already running still
            // re-check the lifecycle through throwIfNotLive or ensureInitialized.
            writeExecutor.shutdownNow();
            nextGapExecutor.shutdownNow();
            prevGapExecutor.shutdownNow();
            hugeGapExecutor.shutdownNow();

            repository.dispose();

            hasNext = false;
            hasPrevious = false;
            handler = null;
        }
    }

    /**
     * Returns true while baseTs lies outside the batch's time span, meaning the gap is not closed
     * yet. For example, a batch spanning 100 to 200 with baseTs 250 returns true, and baseTs 150
     * returns false. An empty batch returns false, which ends the fill loops.
     */
    public static boolean shouldLoadMore(List<BaseMessage> messages, long baseTs) {
        Logger.d("MessageCollection::shouldLoadMore(). list size=%s, endTs=%s", messages.size(), baseTs);
        if (messages.isEmpty()) return false;
        return !(baseTs >= getOldestTs(messages) && baseTs <= getLatestTs(messages));
    }

    /**
     * Reads only the first and last elements, so the list must be sorted, in either direction. An
     * empty list returns Long.MAX_VALUE, the same "nothing" value oldestSyncedTs starts with.
     */
    public static long getOldestTs(List<BaseMessage> messages) {
        Logger.d("getOldestTs(). size: %s", messages.size());

        if (messages.isEmpty()) return Long.MAX_VALUE;

        BaseMessage first = messages.get(0);
        BaseMessage last = messages.get(messages.size() - 1);

        Logger.d("getOldestTs(). firstMessage: [%s/%s], lastMessage: [%s/%s]",
                first.getMessageId(), first.getCreatedAt(),
                last.getMessageId(), last.getCreatedAt()
        );

        return Math.min(first.getCreatedAt(), last.getCreatedAt());
    }

    /**
     * Same first/last rule as getOldestTs. An empty list returns 0, the value fillNextGap checks
     * for to fall back to endTs.
     */
    public static long getLatestTs(List<BaseMessage> messages) {
        Logger.d("getLatestTs(). size: %s", messages.size());

        if (messages.isEmpty()) return 0L;

        BaseMessage first = messages.get(0);
        BaseMessage last = messages.get(messages.size() - 1);

        Logger.d("getLatestTs(). firstMessage: [%s/%s], lastMessage: [%s/%s]",
                first.getMessageId(), first.getCreatedAt(),
                last.getMessageId(), last.getCreatedAt()
        );
        return Math.max(first.getCreatedAt(), last.getCreatedAt());
    }

    /**
     * Throws only for DISPOSED and CREATED. Any other state, started or not, returns normally.
     */
    public final void ensureInitialized() throws SendBirdException {
        CollectionLifecycle lifecycle = getCollectionLifecycle();
        if (!lifecycle.initializeStarted$sendbird_release()) {
            switch (lifecycle) {
                case DISPOSED:
                    throw new SendBirdException("Collection has been disposed.", 800600);
                case CREATED:
                    throw new SendBirdException("Collection has not been initialized.", 800100);
            }
        }
    }

    public final boolean isSameChannel(@NonNull final String channelUrl) {
        return channel != null && channelUrl.equals(channel.getUrl());
    }

    /**
     * Keeps the repository's messages minus those that just turned sent. Those are reported
     * separately as updates.
     */
    public final List<BaseMessage> getFilteredMessages(RepositoryMessageLoadResult result) {
        List<BaseMessage> messages = result.getMessages();
        messages = excludeSucceededPending(messages, result.getUpsertResults());
        return messages;
    }

    /**
     * Works on a copy, so the loaded list is untouched. List.remove takes out only the first equal
     * element for each sent transition.
     */
    public final List<BaseMessage> excludeSucceededPending(
            List<BaseMessage> loadedMessages,
            List<MessageUpsertResult> upsertResults) {

        List<BaseMessage> messages = new ArrayList<>(loadedMessages);
        for (MessageUpsertResult result : upsertResults) {
            if (result.getType() == MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED
                    || result.getType() == MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED) {
                messages.remove(result.getUpsertedMessage());
            }
        }
        return messages;
    }

    public final void fetchParentMessage(final BaseMessage child) {
        Logger.d("messageId: %s, parentMessageId: %s", child.getMessageId(), child.getParentMessageId());
        // Queued on writeExecutor, so it runs after any paging or initialization already
        // submitted.
        writeExecutor.submit(new MessageCollection$ParentMessageLoader(this, child));
    }

    /**
     * Determine if the ChangeType of the message.
     * To do so, the followings are considered.
     * If belongs to param
     * If contains in messageCollection.
     * If inside middle of current messages in view.
     *
     * @return ChangeType (ADD, UPDATE, DELETE, NONE)
     */
    public final ChangeType changeTypeOf(BaseMessage message) {
        // Example: with a non-empty list, a message that matches the parameters, falls inside the
        // view and is already held gives UPDATE. A held message that no longer matches, or falls
        // outside the view, gives DELETE. A message outside the view that is not held gives NONE.
        boolean belongsTo = params.belongsTo(message);

        if (messageList.isEmpty()) {
            if (belongsTo) return ChangeType.ADD;
            else {
                return ChangeType.NONE;
            }
        }

        boolean contains = messageList.contains(message);
        Logger.d("++ contains = %s, belongsTo = %s", contains, belongsTo);

        if (belongsTo && shouldAddMessageToView(message)) {
            if (contains) return ChangeType.UPDATE;
            else {
                return ChangeType.ADD;
            }
        } else {
            if (contains) {
                return ChangeType.DELETE;
            }
        }
        return ChangeType.NONE;
    }

    /**
     * A message fits if it lies between the current ends, or beyond an end that is already final.
     * For example, with a list spanning 100 to 200, hasPrevious true and hasNext false, a message
     * at 250 fits and one at 50 does not.
     */
    public final boolean shouldAddMessageToView(BaseMessage message) {
        long messageCreatedAt = message.getCreatedAt();
        BaseMessage oldest = messageList.getOldestMessage();
        BaseMessage latest = messageList.getLatestMessage();

        // The list's own ends take priority. The synced bounds are used only for an empty list.
        long oldestSyncedTs = oldest != null ? oldest.getCreatedAt() : this.oldestSyncedTs.get();
        long latestSyncedTs = latest != null ? latest.getCreatedAt() : this.latestSyncedTs.get();

        boolean shouldAdd = (oldestSyncedTs <= messageCreatedAt && messageCreatedAt <= latestSyncedTs)
                || (messageCreatedAt <= oldestSyncedTs && !hasPrevious)
                || (messageCreatedAt >= latestSyncedTs && !hasNext);

        Logger.d("shouldAddMessageToView(). messageId: %s, createdAt: %s, syncedTs: [%s/%s], shouldAdd: %s",
                message.getMessageId(),
                messageCreatedAt,
                oldestSyncedTs, latestSyncedTs,
                shouldAdd);
        return shouldAdd;
    }

    /**
     * Before the collection is live, only the four local send-state sources get through, and only
     * once initialization has started. This lets pending and failed messages appear during
     * initialization.
     */
    public final void notifyMessagesAdded(@NonNull CollectionEventSource source, @NonNull final List<BaseMessage> messages) {
        Logger.d("source: %s, messages: %s", source, messages.size());
        if (messages.isEmpty()) return;
        if (!isLive()) {
            if (!getCollectionLifecycle().initializeStarted$sendbird_release()) return;
            if (!isLocalSource(source)) return;
            Logger.d("init started. local source: %s", source);
        }

        // Strips fields according to the payload filter. This changes the message objects
        // themselves before the handler sees them.
        applyMessagePayloadFilter(messages);
        handleLocalSource(source);
        if (handler != null) {
            Logger.d("++ notifyMessageAdded() size=%s", messages.size());
            // The context takes its sending status from the first message, so every message in a
            // batch is reported with that one status.
            handler.onMessagesAdded(new MessageContext(source, messages.get(0).sendingStatus), channel, messages);
        }
    }

    public final void notifyMessagesUpdated(@NonNull CollectionEventSource source, @NonNull final List<BaseMessage> messages) {
        Logger.d("source: %s, messages: %s", source, messages.size());
        if (messages.isEmpty()) return;
        if (!isLive()) {
            if (!getCollectionLifecycle().initializeStarted$sendbird_release()) return;
            if (!isLocalSource(source)) return;
            Logger.d("init started. local source: %s", source);
        }

        applyMessagePayloadFilter(messages);
        handleLocalSource(source);
        if (handler != null) {
            handler.onMessagesUpdated(new MessageContext(source, messages.get(0).sendingStatus), channel, messages);
        }
    }

    public final void notifyMessagesDeleted(@NonNull CollectionEventSource source, @NonNull final List<BaseMessage> messages) {
        Logger.d("source: %s, messages: %s", source, messages.size());
        if (messages.isEmpty()) return;
        if (!isLive()) {
            if (!getCollectionLifecycle().initializeStarted$sendbird_release()) return;
            if (!isLocalSource(source)) return;
            Logger.d("init started. local source: %s", source);
        }

        // Deletions skip the payload filter because only their identity matters to the handler.
        handleLocalSource(source);
        if (handler != null) {
            handler.onMessagesDeleted(new MessageContext(source, messages.get(0).sendingStatus), channel, messages);
        }
    }

    public final void notifyChannelUpdated(CollectionEventSource source, GroupChannel channel) {
        Logger.d("source: %s", source);

        if (!isLive()) return;
        if (handler != null) {
            handler.onChannelUpdated(new GroupChannelContext(source), channel);
        }
    }

    public final void notifyChannelDeleted(CollectionEventSource source, String channelUrl) {
        Logger.d("source: %s", source);

        // Sync state is removed even when the collection is not live. Only the callback depends on
        // isLive.
        MessageSyncManager.INSTANCE.delete(channel.getUrl());
        if (!isLive()) return;
        if (handler != null) {
            handler.onChannelDeleted(new GroupChannelContext(source), channelUrl);
        }
    }

    /**
     * Can be called from the huge-gap worker. The live check runs there and the callback is posted
     * to the UI thread.
     */
    public final void notifyHugeGapDetected() {
        if (!isLive()) return;

        SendBird.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onHugeGapDetected();
                }
            }
        });
    }

    /**
     * Applies the same local-source rule as the single-event notifiers, then delivers added,
     * updated and deleted in that order on the UI thread.
     */
    public final void notifyCacheUpsertResults(final MessageCacheUpsertResults results) {
        Logger.i(">> MessageCollection::notifyCacheUpsertResults(). live: %s", isLive());

        if (handler == null) return;
        if (!isLive()) {
            if (!getCollectionLifecycle().initializeStarted$sendbird_release()) return;
            if (!isLocalSource(results.getCollectionEventSource())) return;
            Logger.d("init started. local source: %s", results.getCollectionEventSource());
        }

        SendBird.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                MessageCollectionHandler handler = MessageCollection.this.handler;
                if (handler == null) return;

                Logger.d(">> MessageCollection::notifyCacheUpsertResults(). context: %s, added: %s, updated: %s, deleted: %s",
                        results.getCollectionEventSource(),
                        results.getAdded().size(),
                        results.getUpdated().size(),
                        results.getDeleted().size()
                );

                List<BaseMessage> added = results.getAdded();
                if (added.size() > 0) {
                    applyMessagePayloadFilter(added);
                    handler.onMessagesAdded(new MessageContext(results.getCollectionEventSource(), added.get(0).sendingStatus), getChannel(), added);
                }

                List<BaseMessage> updated = results.getUpdated();
                if (updated.size() > 0) {
                    applyMessagePayloadFilter(updated);
                    handler.onMessagesUpdated(new MessageContext(results.getCollectionEventSource(), updated.get(0).sendingStatus), getChannel(), updated);
                }

                List<BaseMessage> deleted = results.getDeleted();
                if (deleted.size() > 0) {
                    handler.onMessagesDeleted(new MessageContext(results.getCollectionEventSource(), deleted.get(0).sendingStatus), getChannel(), deleted);
                }

                // An empty result does not count as a collection change.
                if (results.hasChanges()) {
                    handleLocalSource(results.getCollectionEventSource());
                }
            }
        });
    }

    public final void applyMessagePayloadFilter(List<BaseMessage> messages) {
        for (BaseMessage message : messages) {
            message.applyMessagePayloadFilter(params.getMessagePayloadFilter());
        }
    }

    /**
     * These two hooks are empty. notifyCollectionChanged and handleLocalSource end here.
     */
    public final void setCollectionChanged(boolean collectionChanged) {
        // nothing
    }

    public final void notifyCollectionChanged() {
        setCollectionChanged(false);
    }

    /**
     * These are the four locally produced send-state events. handleLocalSource skips the change
     * hook for them.
     */
    public final boolean isLocalSource(@NonNull CollectionEventSource source) {
        return source == CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED
                || source == CollectionEventSource.LOCAL_MESSAGE_FAILED
                || source == CollectionEventSource.LOCAL_MESSAGE_CANCELED
                || source == CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED;
    }

    public final void handleLocalSource(CollectionEventSource source) {
        if (isLocalSource(source)) return;
        notifyCollectionChanged();
    }

    /**
     * Refreshes the channel and, in parallel, restarts background sync, changelog fetching and gap
     * repair, all while the user is still a JOINED member.
     */
    public final void checkChanges() {
        Logger.d(">> MessageCollection::checkChanges(), memberState: %s", channel.getMyMemberState());

        if (channel.getMyMemberState() == Member.MemberState.JOINED) {
            GroupChannel.fetchChannel(channel.getUrl(), new GroupChannel.GroupChannelGetHandler() {
                @Override
                public void onResult(GroupChannel groupChannel, SendBirdException e) {
                    if (e != null) {
                        Logger.d(">> MessageCollection::checkChanges(). e: %s", e.getCode());

                        switch (e.getCode()) {
                            // These two server error codes are treated as the channel being gone.
                            // Any other error is only logged.
                            case 400108:
                            case 400201:
                                notifyChannelDeleted(CollectionEventSource.CHANNEL_CHANGELOG, channel.getUrl());
                                break;
                        }
                    } else {
                        // The member state read here is that of the collection's own channel
                        // object.
                        if (channel.getMyMemberState() == Member.MemberState.NONE) {
                            notifyChannelDeleted(CollectionEventSource.CHANNEL_CHANGELOG, channel.getUrl());
                        } else {
                            notifyChannelUpdated(CollectionEventSource.CHANNEL_CHANGELOG, channel);
                        }
                    }
                }
            });

            MessageSyncManager.INSTANCE.runFirst(channel);
            requestChangeLogs();
            checkHugeGapAndFillGap();
        } else {
            // When not joined, the channel is reported as deleted on the UI thread.
            SendBird.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    notifyChannelDeleted(CollectionEventSource.CHANNEL_CHANGELOG, channel.getUrl());
                }
            });
        }
    }

    public void checkHugeGapAndFillGap() {
        Logger.d("checkHugeGapAndFillGap()");

        // Does nothing after dispose, when the executor is no longer enabled.
        if (!hugeGapExecutor.isEnabled()) return;
        if (!isLive()) return;

        hugeGapExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    throwIfNotLive();
                } catch (SendBirdException e) {
                    return;
                }
                // With nothing loaded there is no gap to measure, so the window is filled around
                // the starting point on this thread.
                if (messageList.size() <= 0) {
                    fillPreviousAndNextBlocking(startingPoint);
                    gapFilled.set(true);
                    return;
                }

                long oldestTs = oldestSyncedTs.get();
                long latestTs = latestSyncedTs.get();
                long oldestMessageTs = messageList.getOldestMessage().getCreatedAt();
                // When the newest end is already reached, Long.MAX_VALUE stands for "up to now".
                // The next-gap fill then runs until a batch comes back empty.
                long latestMessageTs = hasNext ? messageList.getLatestMessage().getCreatedAt() : Long.MAX_VALUE;

                // Only a window with newer pages left and lying fully inside the synced range
                // counts as already synced.
                if (hasNext && oldestTs <= oldestMessageTs && latestTs >= latestMessageTs) {
                    // concat event messages
                    Logger.d("checkHugeGapAndFillGap(). messages synced. concat event messages");
                    gapFilled.set(true);
                    return;
                }

                try {
                    // Sends both gap ends and, for each end, how many loaded messages lie beyond
                    // the synced bound. The server uses this to decide whether the gap is too
                    // large to fill.
                    HugeGapParams param = new HugeGapParams(
                            channel.getUrl(),
                            channel.getGapCheckOption(),
                            oldestMessageTs,
                            oldestTs,
                            messageList.getCountBefore(oldestTs, true),
                            latestTs,
                            latestMessageTs,
                            messageList.getCountAfter(latestTs, true)
                    );

                    Pair<Boolean, MessageChangeLogsResult> result = repository.checkHugeGap(param);
                    // When a huge gap is reported, no fill is attempted. The handler is expected
                    // to rebuild its view.
                    if (result.first) {
                        notifyHugeGapDetected();
                        return;
                    }
                    Logger.d("checkHugeGapAndFillGap(). hugeGap: %s, hasMore: [%s, %s], size: [%s, %s]",
                            result.first,
                            result.second.prevHasMore(),
                            result.second.nextHasMore(),
                            result.second.getPrevMessages().size(),
                            result.second.getNextMessages().size()
                    );

                    MessageChangeLogsResult logResult = result.second;
                    if (!logResult.getPrevMessages().isEmpty()) {
                        long prevOldest = getOldestTs(logResult.getPrevMessages());
                        oldestSyncedTs.setIfSmaller(prevOldest);

                        Logger.d("requested: %s, received: %s", param.getPrevCount(), logResult.getPrevMessages().size());
                        // Receiving at least as many older messages as were asked for means more
                        // may exist, so hasPrevious is turned back on.
                        if (logResult.getPrevMessages().size() >= param.getPrevCount()) {
                            Logger.d("changing hasPrevious");
                            hasPrevious = true;
                        }
                    }

                    if (!logResult.getNextMessages().isEmpty()) {
                        long nextLatest = getLatestTs(logResult.getNextMessages());
                        latestSyncedTs.setIfBigger(nextLatest);
                    }

                    List<BaseMessage> combined = new ArrayList<>();
                    combined.addAll(logResult.getNextMessages());
                    combined.addAll(logResult.getPrevMessages());

                    combined = messageList.insertAllIfNotExist(combined);
                    final List<BaseMessage> added = excludeSucceededPending(combined, logResult.getUpsertResults());
                    if (!added.isEmpty()) {
                        SendBird.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, added);
                            }
                        });
                    }

                    final List<BaseMessage> updated = logResult.upsertedToSentMessages();
                    if (!updated.isEmpty()) {
                        SendBird.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, updated);
                            }
                        });
                    }

                    // The remaining distance is filled in both directions at once, each on its own
                    // executor. Each fill starts at the synced bound and runs toward the window
                    // edge.
                    fillNextGap(logResult.nextHasMore(), latestSyncedTs.get(), latestMessageTs);
                    fillPreviousGap(logResult.prevHasMore(), oldestSyncedTs.get(), oldestMessageTs);
                } catch (SendBirdException e) {
                    Logger.d("hugegap exception: " + e);
                    Logger.d("Manually filling gap.");
                    // If the check itself fails, both directions are filled without server
                    // guidance, by assuming more messages exist.
                    fillNextGap(true, latestSyncedTs.get(), latestMessageTs);
                    fillPreviousGap(true, oldestSyncedTs.get(), oldestMessageTs);
                }
            }
        });
    }

    /**
     * Loops over next-gap pages from startTs until a batch covers endTs or comes back empty, then
     * loads one more page without cache to settle hasNext. Example: startTs 1000 and endTs 5000. A
     * batch spanning 1000 to 2000 continues from 2000. A batch spanning 2000 to 5200 covers 5000
     * and stops, and the last page is then loaded from 5200.
     */
    public final void fillNextGap(final boolean hasNext, final long startTs, final long endTs) {
        Logger.d(">> MessageCollection::fillNextGap(). hasMore: %s, startTs=%s, endTs=%s",
                hasNext, startTs, endTs);
        if (!nextGapExecutor.isEnabled()) return;

        nextGapExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Inside this runnable, hasNext is the parameter. The collection's flag is reached
                // through MessageCollection.this.
                long nextStartTs = startTs;

                try {
                    boolean hasMoreGap;
                    do {
                        List<BaseMessage> messages = new ArrayList<>();
                        List<MessageUpsertResult> upsertResults = new ArrayList<>();

                        if (hasNext) {
                            RepositoryMessageLoadResult result = repository.fillNextGap(nextStartTs);
                            Logger.d(">> MessageCollection::fillNextGap(). fillNextGap fromCache: %s, size: %s",
                                    result.getFromCache(), result.getMessages().size());

                            messages = getFilteredMessages(result);
                            upsertResults = result.getUpsertResults();
                        }

                        hasMoreGap = shouldLoadMore(messages, endTs);
                        if (!hasMoreGap) {
                            long lastTs = getLatestTs(messages);
                            // A latest time of 0 means the batch was empty, so the final page is
                            // loaded from endTs instead.
                            if (lastTs == 0L) lastTs = endTs;

                            RepositoryMessageLoadResult result = repository.loadNextWithoutCache(lastTs, params.getNextResultSize());
                            Logger.d(">> MessageCollection::fillNextGap(). loadNextWithoutCache fromCache: %s, size: %s",
                                    result.getFromCache(), result.getMessages().size());

                            List<BaseMessage> loadMessages = result.getMessages();
                            upsertResults.addAll(result.getUpsertResults());
                            if (!loadMessages.isEmpty()) {
                                messages.addAll(loadMessages);
                                // After the final page is merged in, the combined list is sorted
                                // again so getLatestTs reads the true ends.
                                Collections.sort(messages, messageList.getComparator$sendbird_release());
                            }

                            final int messageCount = params.countMessages(loadMessages, lastTs);
                            // This can only keep hasNext true or turn it false. It never turns it
                            // back on.
                            if (MessageCollection.this.hasNext) {
                                MessageCollection.this.hasNext = messageCount >= params.getNextResultSize();
                            }
                        }

                        nextStartTs = getLatestTs(messages);
                        latestSyncedTs.setIfBigger(nextStartTs);

                        final List<BaseMessage> added = messageList.insertAllIfNotExist(messages);
                        final List<BaseMessage> updated = excludeSucceededPending(added, upsertResults);

                        if (!updated.isEmpty()) {
                            SendBird.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, updated);
                                }
                            });
                        }

                        final List<BaseMessage> added2 = ListExtensionsKt.filterMapToSentMessages(upsertResults);
                        if (!added2.isEmpty()) {
                            SendBird.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, added2);
                                }
                            });
                        }

                    } while (hasMoreGap);

                    // Set only after the loop ends without an exception. Live events may then
                    // extend latestSyncedTs again.
                    gapFilled.set(true);

                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        });
    }

    /**
     * Mirror of fillNextGap toward older messages. The differences: hasPrevious is recomputed
     * outright rather than only lowered, the start moves only for non-empty batches, and gapFilled
     * is left unchanged.
     */
    public final void fillPreviousGap(final boolean hasPrevious, final long startTs, final long endTs) {
        Logger.d(">> MessageCollection::fillPreviousGap(). hasMore: %s, startTs=%s, endTs=%s",
                hasPrevious, startTs, endTs);
        if (!prevGapExecutor.isEnabled()) return;

        prevGapExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long nextStartTs = startTs;
                try {
                    boolean hasMoreGap;
                    do {
                        List<BaseMessage> messages = new ArrayList<>();
                        List<MessageUpsertResult> upsertResults = new ArrayList<>();

                        if (hasPrevious) {
                            RepositoryMessageLoadResult result = repository.fillPreviousGap(nextStartTs);
                            Logger.d(">> MessageCollection::fillPreviousGap(). fillPreviousGap fromCache: %s, size: %s",
                                    result.getFromCache(), result.getMessages().size());

                            messages = result.getMessages();
                            upsertResults = result.getUpsertResults();
                        }

                        hasMoreGap = shouldLoadMore(messages, endTs);
                        if (!hasMoreGap) {
                            long lastTs = getOldestTs(messages);
                            // Long.MAX_VALUE from getOldestTs means the batch was empty, so endTs
                            // is used as the anchor.
                            if (lastTs == Long.MAX_VALUE) lastTs = endTs;

                            RepositoryMessageLoadResult result = repository.loadPreviousWithoutCache(lastTs, params.getPreviousResultSize());

                            Logger.d(">> MessageCollection::fillPreviousGap(). loadPreviousWithoutCache fromCache: %s, size: %s",
                                    result.getFromCache(), result.getMessages().size());

                            List<BaseMessage> loadMessages = result.getMessages();
                            upsertResults.addAll(result.getUpsertResults());

                            if (!loadMessages.isEmpty()) {
                                messages.addAll(loadMessages);
                                Collections.sort(messages, messageList.getComparator$sendbird_release());
                            }

                            int messageCount = params.countMessages(loadMessages, lastTs);

                            MessageCollection.this.hasPrevious = messageCount >= params.getPreviousResultSize();
                            Logger.d("hasPrevious: %s, prevSize: %s, param size: %s",
                                    MessageCollection.this.hasPrevious,
                                    messageCount,
                                    params.getPreviousResultSize());
                        }

                        if (!messages.isEmpty()) {
                            nextStartTs = getOldestTs(messages);
                            oldestSyncedTs.setIfSmaller(nextStartTs);
                        }

                        final List<BaseMessage> added = messageList.insertAllIfNotExist(messages);
                        final List<BaseMessage> updated = excludeSucceededPending(added, upsertResults);
                        if (!updated.isEmpty()) {
                            SendBird.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, updated);
                                }
                            });
                        }

                        final List<BaseMessage> added2 = ListExtensionsKt.filterMapToSentMessages(upsertResults);
                        if (!added2.isEmpty()) {
                            SendBird.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, added2);
                                }
                            });
                        }

                    } while (hasMoreGap);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        });
    }

    /**
     * Loads messages on both sides of ts in one request and sets both paging flags from how many
     * loaded messages lie on each side of ts.
     */
    public final void fillPreviousAndNextBlocking(final long ts) {
        Logger.d("fillPreviousAndNextBlocking(). baseTs: %s", ts);
        List<BaseMessage> messages = null;
        int retry = 0;
        do {
            try {
                RepositoryMessageLoadResult result = repository.loadPreviousAndNext(ts);
                Logger.d("fillPreviousAndNextBlocking(). messagesSize: %s", result.getMessages().size());
                messages = result.getMessages();
                if (!messages.isEmpty()) {
                    long oldestTs = getOldestTs(messages);
                    long latestTs = getLatestTs(messages);
                    Logger.d("fillPreviousAndNextBlocking(). oldestTS: %s, latestTs: %s", oldestTs, latestTs);
                    oldestSyncedTs.setIfSmaller(oldestTs);
                    latestSyncedTs.setIfBigger(latestTs);

                    List<BaseMessage> inserted = messageList.insertAllIfNotExist(messages);

                    int listSize = messageList.size();
                    // For example, with previousResultSize 40, 40 or more loaded messages at or
                    // before ts keep hasPrevious true.
                    hasPrevious = listSize > 0 && messageList.getCountBefore(ts, true) >= params.getPreviousResultSize();
                    hasNext = listSize > 0 && messageList.getCountAfter(ts, true) >= params.getNextResultSize();
                    Logger.d("++ hasPrevious=%s, hasNext=%s", hasPrevious, hasNext);
                    final List<BaseMessage> added = excludeSucceededPending(inserted, result.getUpsertResults());
                    if (!added.isEmpty()) {
                        SendBird.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, added);
                            }
                        });
                    }
                    final List<BaseMessage> added2 = result.upsertedToSentMessages();
                    if (!added2.isEmpty()) {
                        SendBird.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, added2);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A failure leaves messages null and triggers another try. A successful but empty
                // result ends the loop.
                e.printStackTrace();
                retry++;
            }
            Logger.d("++ results size=%s, retry count=%s", messages == null ? -1 : messages.size(), retry);
        }
        while (messages == null && retry < 3);
    }

    /**
     * Groups one upsert pass into added, updated and deleted lists together with the event source
     * that caused it.
     */
    public static class MessageCacheUpsertResults {
        public final CollectionEventSource source;
        public final List<BaseMessage> addedMessages;
        public final List<BaseMessage> updatedMessages;
        /**
         * Not final because mergeDeleted replaces it.
         */
        public List<BaseMessage> deletedMessages;

        public MessageCacheUpsertResults(CollectionEventSource source, List<BaseMessage> added, List<BaseMessage> updated, List<BaseMessage> deleted) {
            this.source = source;
            this.addedMessages = added;
            this.updatedMessages = updated;
            this.deletedMessages = deleted;
        }

        public MessageCacheUpsertResults(CollectionEventSource source) {
            this.source = source;
            this.addedMessages = new ArrayList<>();
            this.updatedMessages = new ArrayList<>();
            this.deletedMessages = new ArrayList<>();
        }

        @NonNull
        public CollectionEventSource getCollectionEventSource() {
            return source;
        }

        public final List<BaseMessage> getAdded() {
            return addedMessages;
        }

        public final List<BaseMessage> getDeleted() {
            return deletedMessages;
        }

        public final List<BaseMessage> getUpdated() {
            return updatedMessages;
        }

        /**
         * Merges through a HashSet, so duplicates collapse by BaseMessage equality and the
         * resulting order is not kept.
         */
        public final void mergeDeleted(List<BaseMessage> deleted) {
            if (deleted.isEmpty()) return;

            Set<BaseMessage> set = new HashSet<>(deletedMessages);
            set.addAll(deleted);
            deletedMessages = new ArrayList<>(set);
        }

        public final boolean hasChanges() {
            return !addedMessages.isEmpty()
                    || !updatedMessages.isEmpty()
                    || !deletedMessages.isEmpty();
        }

        @Override
        public String toString() {
            return "MessageCacheUpsertResults{" +
                    "collectionEventSource=" + source +
                    ", addedMessages=" + addedMessages +
                    ", updatedMessages=" + updatedMessages +
                    ", deletedMessages=" + deletedMessages +
                    '}';
        }
    }

    /**
     * What a paging call returns: newly inserted messages, plus the ones whose send state turned
     * sent, which are reported separately as updates.
     */
    public static class MessagesResult {
        public final List<BaseMessage> messages;
        public final List<BaseMessage> upsertToSentMessages;

        public MessagesResult(@NonNull List<BaseMessage> messages, @NonNull List<BaseMessage> upsertToSentMessages) {
            this.messages = messages;
            this.upsertToSentMessages = upsertToSentMessages;
        }

        @NonNull
        public List<BaseMessage> getMessages() {
            return messages;
        }

        @NonNull
        public List<BaseMessage> getUpsertToSentMessages() {
            return upsertToSentMessages;
        }

        static List<BaseMessage> getMessagesOf(MessagesResult result) { return result.messages; }

        public static MessagesResult empty() {
            // Both lists are new ArrayLists, so callers may add to them, as loadNext does.
            return new MessagesResult(new ArrayList<BaseMessage>(), new ArrayList<BaseMessage>());
        }
    }

    public final void onSentMessagesChanged() {
        // do nothing.
    }

    public final void onFailedMessagesChanged() {
        // do nothing.
    }

    /**
     * Read from local storage, copied, sorted the same way as the list, and returned read-only.
     */
    public final List<BaseMessage> getSortedFailedMessages() {
        List<BaseMessage> failedMessages = MessageDataSource.getInstance().loadFailedMessages2(channel);
        List<BaseMessage> sorted = new ArrayList<>(failedMessages);
        Collections.sort(sorted, getComparator());
        return Collections.unmodifiableList(sorted);
    }

    public final List<BaseMessage> getSortedPendingMessages() {
        List<BaseMessage> pendingMessages = MessageDataSource.getInstance().loadPendingMessages2(channel);
        List<BaseMessage> sorted = new ArrayList<>(pendingMessages);
        Collections.sort(sorted, getComparator());
        return Collections.unmodifiableList(sorted);
    }

    /**
     * Orders by createdAt, ascending or, with shouldReverse, descending. Equal times compare as 0.
     * Using < instead of subtraction avoids long overflow.
     */
    public Comparator<BaseMessage> getComparator() {
        return new Comparator<BaseMessage>() {
            @Override
            public int compare(BaseMessage a, BaseMessage b) {
                long left = a.getCreatedAt();
                long right = b.getCreatedAt();
                if (left < right) {
                    return params.shouldReverse() ? 1 : -1;
                } else if (left == right) {
                    return 0;
                }
                return params.shouldReverse() ? -1 : 1;
            }
        };
    }

    /**
     * Each message is classified against the list as it was before this batch. Only then are all
     * additions, updates and removals applied, and the same lists are returned for notification.
     */
    public final MessageCacheUpsertResults upsertMessages(@NonNull final CollectionEventSource source, @NonNull List<? extends BaseMessage> messages) {
        Logger.d("source: %s, messages: %s", source, messages.size());

        // upsert
        List<BaseMessage> addedMessages = new ArrayList<>();
        List<BaseMessage> updatedMessages = new ArrayList<>();
        List<BaseMessage> deletedMessages = new ArrayList<>();

        if (messages.size() > 0) {
            // Parent-info refresh is needed only when replies are listed and the payload filter
            // includes parent info.
            boolean shouldCheckParent = params.replyTypeFilter != ReplyTypeFilter.NONE && params.messagePayloadFilter.shouldIncludeParentMessageInfo();
            for (BaseMessage message : messages) {
                switch (changeTypeOf(message)) {
                    case ADD:
                        addedMessages.add(message);
                        break;
                    case UPDATE:
                        updatedMessages.add(message);
                        break;
                    case DELETE:
                        deletedMessages.add(message);
                        break;
                }

                if (shouldCheckParent) {
                    List<BaseMessage> parents = updateParentInChildren(message);
                    if (parents != null) {
                        // Replies whose copy of the parent changed are reported as updated
                        // alongside the batch.
                        updatedMessages.addAll(parents);
                    }
                }
            }

            messageList.insertAllIfNotExist(addedMessages);
            messageList.updateAllIfExist(updatedMessages);
            messageList.removeAllIfExist(deletedMessages);

            return new MessageCacheUpsertResults(source, addedMessages, updatedMessages, deletedMessages);
        } else {
            return new MessageCacheUpsertResults(source);
        }
    }

    public final List<BaseMessage> updateParentInChildren(final BaseMessage parentMessage) {
        Logger.d("MessageCollection::updateParentMessageInChildMessages(). parentMessage: %s", parentMessage.getMessageId());

        // null tells upsertMessages that this message cannot be anyone's parent.
        if (!parentMessage.canBeParentMessage()) return null;

        List<BaseMessage> childMessages = messageList.filter(new Function1<BaseMessage, Boolean>() {
            @Override
            public Boolean invoke(BaseMessage childMessage) {
                // A reply is any loaded message whose parentMessageId equals this message's id.
                return childMessage.getParentMessageId() == parentMessage.getMessageId();
            }
        });

        List<BaseMessage> updatedChildMessages = new ArrayList<>();
        for (BaseMessage childMessage : childMessages) {
            boolean updated = childMessage.applyParentMessage(parentMessage);
            if (updated) {
                updatedChildMessages.add(childMessage);
            }
        }
        return updatedChildMessages;
    }

    public static class Builder {
        @NonNull
        public final GroupChannel channel;
        @NonNull
        public final MessageListParams listParams;
        @Nullable
        public MessageCollectionHandler handler;
        /**
         * Carries the optional starting point to the constructor.
         */
        public final Bundle bundle = new Bundle();

        public Builder(@NonNull GroupChannel channel, @NonNull MessageListParams initialParams) {
            this.channel = channel;
            this.listParams = initialParams;
        }

        @NonNull
        public Builder setStartingPoint(long startingPoint) {
            bundle.putLong("KEY_MESSAGE_STARTING_POINT", startingPoint);
            return this;
        }

        @NonNull
        public Builder setMessageCollectionHandler(@Nullable MessageCollectionHandler handler) {
            this.handler = handler;
            return this;
        }

        @NonNull
        public MessageCollection build() {
            Logger.d("build(). channel: %s", channel.getUrl());
            // The default sizes are written to the clone, not to the caller's params object.
            MessageListParams useParams = listParams.clone();

            int previousSize = useParams.getPreviousResultSize();
            int nextSize = useParams.getNextResultSize();

            // A non-positive page size would make the count checks meaningless, so 40 is used
            // instead for both directions.
            if (previousSize <= 0) {
                Logger.w("-- warning (previous size is set the default value)");
                useParams.setPreviousResultSize(40);
            }

            if (nextSize <= 0) {
                Logger.w("-- warning (next size is set the default value)");
                useParams.setNextResultSize(40);
            }

            MessageCollection collection = new MessageCollection(channel, useParams, bundle);
            // The handler is set after construction through the same setter, so the dispose check
            // applies there too.
            collection.setMessageCollectionHandler(handler);
            return collection;
        }
    }
}
