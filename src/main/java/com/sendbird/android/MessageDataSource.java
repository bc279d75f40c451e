/*
 * Keeps per-channel in-memory lists of pending and failed messages, and passes reads, writes and
 * deletions of stored messages to a MessageDao as db jobs. Writes go to the dao as a job and, in
 * the same call, through updateMemoryCache, which moves each message between the pending and
 * failed lists by request id and labels the status change as a MessageUpsertResult. Those results
 * reach the registered LocalMessageHandlers on the UI thread, skipping NOTHING results. Both maps
 * are plain HashMaps guarded by one shared ReentrantLock. The helpers addToMemoryCache,
 * removePendingMessage, removeFailedMessage and updateMemoryCacheForMessage take no lock
 * themselves, and every call to them in this class is made with the lock held.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;

import com.sendbird.android.db.MessageDao;
import com.sendbird.android.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data source responsible for getting/updating message data.
 * Pending and failed messages are kept in a memory cache; all other message data is read from and written to the local db.
 */
public class MessageDataSource extends BaseDataSource<MessageDao> {
    /**
     * Callbacks run on the UI thread: onUpsert comes from notifyUpsertResults, once per result
     * whose type isn't NOTHING, and onCancelled comes from cancelMessage2, only when its notify
     * flag is true.
     */
    public interface LocalMessageHandler {
        void onUpsert(@NonNull MessageUpsertResult result);
        void onCancelled(@NonNull BaseMessage message);
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does on first
     * access, so every getInstance call shares one MessageDataSource.
     */
    public abstract static class SingletonHolder {
        public static final MessageDataSource INSTANCE = new MessageDataSource();

        public static MessageDataSource get2() {
            return INSTANCE;
        }
    }

    public static MessageDataSource getInstance() {
        return SingletonHolder.get2();
    }

    // channel url to pending messages.
    public final Map<String, List<BaseMessage>> pendingMessages = new HashMap<>();
    // channel url to failed messages.
    public final Map<String, List<BaseMessage>> failedMessages = new HashMap<>();
    /**
     * Keyed by caller-chosen id, and putting an existing id replaces the old handler. A
     * ConcurrentHashMap lets handlers be added or removed from any thread while the UI-thread
     * loops iterate values() without taking the lock.
     */
    public final Map<String, LocalMessageHandler> localMessageHandlers = new ConcurrentHashMap<>();
    /**
     * Guards pendingMessages and failedMessages, whose HashMap and ArrayList values aren't
     * thread-safe on their own.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Reads the SendBird flag on every call, so a change takes effect at the next load or upsert
     * check.
     */
    public final boolean isDatabaseDisabled() {
        return SendBird.isDatabaseDisabled();
    }

    @Override
    public MessageDao getDbConnection() {
        // The dao is looked up from DatabaseManager each time a job needs it rather than being
        // held in a field.
        return DatabaseManager.getInstance().getMessageDao();
    }

    public BaseMessage getMessage(final long messageId) {
        // Reads only from the dao; the in-memory pending and failed lists are not consulted.
        Logger.d(">> MessageDataSource::BaseMessage(), messageId = %s", messageId);
        return addDbJobNonBlocking(new
                DbJob<MessageDao, BaseMessage>() {

                    @Override
                    public BaseMessage call(MessageDao dao) {
                        return dao.get(messageId);
                    }
                }, null);
    }

    public BaseMessage getPendingMessage(String channelUrl, String requestId) {
        // Scans only the channel's pending list, never the failed one, and returns the first
        // message whose request id equals the given one, or null when the channel has no list or
        // nothing matches. Each cached message must have a non-null request id, because equals is
        // called on it.
        lock.lock();
        BaseMessage matchingMessage = null;
        List<BaseMessage> messages = pendingMessages.get(channelUrl);
        if (messages != null) {
            for (BaseMessage message : messages) {
                if (message.getRequestId().equals(requestId)) {
                    matchingMessage = message;
                    break;
                }
            }
        }
        lock.unlock();
        return matchingMessage;
    }

    public void loadAllLocalMessages2() {
        // Fills the memory lists from the db. Entries already in the maps are kept, and the loaded
        // ones are appended after them, so a second call without clearMemoryCache2 appends a
        // second copy of each message.
        Logger.d(">> MessageDataSource::loadAllLocalMessages()");

        addDbJobNonBlocking(new DbJob<MessageDao, Void>() {

            @Override
            public Void call(MessageDao dao) {
                // Both dao reads finish before the lock is taken, so the lock is never held during
                // db access.
                List<BaseMessage> pendingMessages = dao.deleteInvalidAndLoadAllPendingMessages();
                List<BaseMessage> failedMessages = dao.loadAllFailedMessages();
                lock.lock();
                try {
                    for (BaseMessage pendingMessage : pendingMessages) {
                        // Groups by channel URL, creating the list when a channel's first message
                        // is seen.
                        List<BaseMessage> messages =
                                MessageDataSource.this.pendingMessages.get(pendingMessage.getChannelUrl());
                        if (messages == null) {
                            messages = new ArrayList<>();
                            messages.add(pendingMessage);
                            MessageDataSource.this.pendingMessages.put(pendingMessage.getChannelUrl(), messages);
                        } else {
                            messages.add(pendingMessage);
                        }
                    }

                    for (BaseMessage failedMessage : failedMessages) {
                        List<BaseMessage> messages =
                                MessageDataSource.this.failedMessages.get(failedMessage.getChannelUrl());
                        if (messages == null) {
                            messages = new ArrayList<>();
                            messages.add(failedMessage);
                            MessageDataSource.this.failedMessages.put(failedMessage.getChannelUrl(), messages);
                        } else {
                            messages.add(failedMessage);
                        }
                    }
                } finally {
                    lock.unlock();
                }
                Logger.d("load all local messages finished()");
                return null;
            }
        }, null);
    }

    public List<BaseMessage> loadAllPendingMessages2() {
        // Builds a fresh list under the lock, so the caller gets a snapshot of all channels that
        // later cache changes won't alter. When the db is disabled it returns an empty immutable
        // list whatever the memory holds.
        Logger.d(">> MessageDataSource::loadAllPendingMessages()");
        if (isDatabaseDisabled()) {
            return Collections.emptyList();
        }

        lock.lock();
        try {
            final List<BaseMessage> messages = new ArrayList<>();
            for (List<BaseMessage> pendingMessages : this.pendingMessages.values()) {
                messages.addAll(pendingMessages);
            }
            return messages;
        } finally {
            lock.unlock();
        }
    }

    public List<BaseMessage> loadFailedMessages2(BaseChannel channel) {
        // Returns the cached list itself, not a copy, so later cache updates are visible through
        // it; the lock covers only the map lookup. It returns an empty immutable list when the db
        // is disabled or the channel has none.
        Logger.d(">> MessageDataSource::loadFailedMessages() channel: %s", channel.getUrl());
        if (isDatabaseDisabled()) {
            return Collections.emptyList();
        }
        lock.lock();
        try {
            List<BaseMessage> messages = failedMessages.get(channel.getUrl());
            if(messages == null) {
                return Collections.emptyList();
            } else {
                return messages;
            }
        } finally {
            lock.unlock();
        }
    }

    public List<BaseMessage> loadMessages2(final long timestamp, final BaseChannel channel, final MessageListParams params) {
        // Reads stored messages straight from the dao; pending and failed lists in memory aren't
        // merged in.
        Logger.d(">> MessageDataSource::loadMessages(). ts: %s, channel: %s, params: %s",
                timestamp, channel.getUrl(), params.toString());
        return addDbJobNonBlocking(new DbJob<MessageDao, List<BaseMessage>>() {

            @Override
            public List<BaseMessage> call(MessageDao dao) {
                return dao.loadMessages(timestamp, channel, params);
            }
        }, Collections.<BaseMessage>emptyList());
    }

    public List<BaseMessage> loadPendingMessages2(BaseChannel channel) {
        // Same pattern as loadFailedMessages2, but for the pending list: the live cached list is
        // returned, or an empty immutable one.
        Logger.d(">> MessageDataSource::loadPendingMessages(). channel: %s", channel.getUrl());

        if (isDatabaseDisabled()) {
            return Collections.emptyList();
        }

        lock.lock();
        try {
            List<BaseMessage> messages = pendingMessages.get(channel.getUrl());
            if(messages == null) {
                return Collections.emptyList();
            } else {
                return messages;
            }
        } finally {
            lock.unlock();
        }
    }

    public final void notifyUpsertResults(final List<MessageUpsertResult> results) {
        // Delivery happens later, on the UI thread. Each non-NOTHING result goes to every handler
        // in turn. For example, results [PENDING_CREATED, NOTHING] with two handlers give two
        // onUpsert calls, both for the first result.
        Logger.d(">> MessageDataSource::notifyUpsertResults results size: %s", results.size());
        SendBird.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("handlers: %s", localMessageHandlers.values().size());
                for (int i = 0; i < results.size(); ++i) {
                    MessageUpsertResult result = results.get(i);
                    if (result.getType() == MessageUpsertResult.UpsertType.NOTHING) {
                        continue;
                    }
                    for (LocalMessageHandler handler : localMessageHandlers.values()) {
                        handler.onUpsert(result);
                    }
                }
            }
        });
    }

    public final void addToMemoryCache(BaseMessage message) {
        // Only PENDING and FAILED messages are stored; any other status, such as SUCCEEDED, is
        // dropped, which is how a succeeded message leaves the cache. Duplicates aren't checked
        // here, so callers remove any entry with the same request id first.
        if (message.getSendingStatus() == BaseMessage.SendingStatus.PENDING) {
            List<BaseMessage> messages = pendingMessages.get(message.getChannelUrl());
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                pendingMessages.put(message.getChannelUrl(), messages);
            } else {
                messages.add(message);
            }
        } else if (message.getSendingStatus() == BaseMessage.SendingStatus.FAILED) {
            List<BaseMessage> messages = failedMessages.get(message.getChannelUrl());
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                failedMessages.put(message.getChannelUrl(), messages);
            } else {
                messages.add(message);
            }
        }
    }

    public final BaseMessage removePendingMessage(BaseMessage message) {
        // Removes by request id from the channel's pending list and, when nothing matches there,
        // falls back to the failed list. It returns the removed cached object, or null when
        // neither list holds it.
        List<BaseMessage> messages = pendingMessages.get(message.getChannelUrl());
        if (messages != null) {
            BaseMessage matchingMessage = removeMessageByRequestId(messages, message.getRequestId());
            if (matchingMessage != null) {
                return matchingMessage;
            }
        }
        return removeFailedMessage(message);
    }

    public final BaseMessage removeFailedMessage(BaseMessage message) {
        // Searches only the failed list, returning the removed cached object or null.
        List<BaseMessage> messages = failedMessages.get(message.getChannelUrl());
        if (messages != null) {
            return removeMessageByRequestId(messages, message.getRequestId());
        }

        return null;
    }

    public final MessageUpsertResult updateMemoryCacheForMessage(BaseMessage message) {
        // Removing before adding makes a message with the same request id replace its cached copy
        // instead of sitting next to it.
        BaseMessage cachedMessage = removePendingMessage(message);
        addToMemoryCache(message);

        MessageUpsertResult.UpsertType type = MessageUpsertResult.UpsertType.NOTHING;
        // Traced cases: a cached FAILED with a new PENDING gives FAILED_TO_PENDING and moves the
        // message to the pending list. A cached PENDING with a new PENDING gives NOTHING but still
        // swaps the object. With no cached copy, PENDING gives PENDING_CREATED, while FAILED gives
        // NOTHING even though it is added to the failed list.
        if (cachedMessage != null) {
            switch (cachedMessage.getSendingStatus()) {
                case FAILED:
                    switch (message.getSendingStatus()) {
                        case SUCCEEDED:
                            type = MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED;
                            break;
                        case PENDING:
                            type = MessageUpsertResult.UpsertType.FAILED_TO_PENDING;
                            break;
                        default:
                            break;
                    }
                    break;
                case PENDING:
                    switch (message.getSendingStatus()) {
                        case SUCCEEDED:
                            type = MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED;
                            break;
                        case FAILED:
                            type = MessageUpsertResult.UpsertType.PENDING_TO_FAILED;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else if (message.getSendingStatus() == BaseMessage.SendingStatus.PENDING){
            type = MessageUpsertResult.UpsertType.PENDING_CREATED;
        }
        // The result pairs the removed cached object, which may be null, with the new message.
        return new MessageUpsertResult(cachedMessage, message, type);
    }

    public final List<MessageUpsertResult> updateMemoryCache(List<BaseMessage> messages) {
        Logger.d(">> MessageDataSource::updateMemoryCache messages size: %s", messages.size());

        // The whole batch runs under one lock hold, so other threads see none of it or all of it.
        // There is exactly one result per input message, in input order.
        lock.lock();
        try {
            List<MessageUpsertResult> results = new ArrayList<>();
            for (BaseMessage message : messages) {
                results.add(updateMemoryCacheForMessage(message));
            }
            return results;
        } finally {
            lock.unlock();
        }

    }

    public final List<MessageUpsertResult> updateMemoryCacheAndNotify(List<BaseMessage> messages) {
        Logger.d(">> MessageDataSource:: messages size: %s", messages.size());
        List<MessageUpsertResult> results = updateMemoryCache(messages);
        // Notification is posted after updateMemoryCache has released the lock.
        notifyUpsertResults(results);
        return results;
    }

    public BaseMessage updateReaction2(final ReactionEvent event) {
        Logger.d(">> MessageDataSource::updateReaction()");

        // Loads the stored message, applies the event and writes it back only when
        // applyReactionEvent reports a change. It returns the updated message, or null when the
        // message isn't stored or nothing changed. The memory cache is not touched.
        return addDbJobNonBlocking(new DbJob<MessageDao, BaseMessage>() {
            @Override
            public BaseMessage call(MessageDao dao) {
                BaseMessage message = dao.get(event.getMessageId());
                if (message != null) {
                    if (message.applyReactionEvent(event)) {
                        dao.upsert(message);
                        return message;
                    } else {
                        return null;
                    }
                }
                return null;
            }
        }, null);
    }

    public BaseMessage updateThreadInfo2(final ThreadInfoUpdateEvent event) {
        Logger.d(">> MessageDataSource::updateThreadInfo()");

        // Same flow as updateReaction2, but the message is keyed by the event's target message id
        // and changed through applyThreadInfoUpdateEvent.
        return addDbJobNonBlocking(new DbJob<MessageDao, BaseMessage>() {
            @Override
            public BaseMessage call(MessageDao dao) {
                BaseMessage message = dao.get(event.getTargetMessageId());
                if (message != null) {
                    if (message.applyThreadInfoUpdateEvent(event)) {
                        dao.upsert(message);
                        return message;
                    } else {
                        return null;
                    }
                }
                return null;
            }
        }, null);
    }

    public MessageUpsertResult upsert2(final BaseMessage message) {
        Logger.d(">> MessageDataSource::upsert() messageId:[%s], requestId: [%s]",
                message.getMessageId(), message.getRequestId());

        // Returns null without touching db or cache when the db is disabled.
        if (isDatabaseDisabled()) {
            return null;
        }

        // Ignore invalid message that has neither a messageId nor a sender.
        if (message.getMessageId() == 0 &&  message.getSender() == null) {
            return null;
        }

        // The dao row id is discarded. The returned result comes from the memory-cache transition
        // and is computed whatever happens to this job.
        addDbJobNonBlocking(new DbJob<MessageDao, Long>() {
            @Override
            public Long call(MessageDao dao) {
                long rowId = dao.upsert(message);
                return rowId;
            }
        }, null);
        List<MessageUpsertResult> results = updateMemoryCacheAndNotify(Collections.singletonList(message));
        // get(0) can't fail, because updateMemoryCache returns one result per input and the input
        // is a singleton list.
        return results.get(0);
    }

    public List<MessageUpsertResult> upsertAll(List<BaseMessage> messages) {
        Logger.d(">> MessageDataSource:: messages size: %s", messages.size());
        // Always notifies handlers; use upsertAllWithNotify to suppress that.
        return upsertAllWithNotify(messages, true);
    }

    public List<MessageUpsertResult> upsertAllWithNotify(final List<BaseMessage> messages, boolean notify) {
        Logger.d(">> MessageDataSource::upsertAll(), messages size: %s, notify: %s", messages.size(), notify);

        // With the db disabled, neither the db nor the memory cache is updated and no results come
        // back.
        if (isDatabaseDisabled()) {
            return Collections.emptyList();
        }

        addDbJobNonBlocking(new DbJob<MessageDao, Boolean>() {
            @Override
            public Boolean call(MessageDao dao) {
                return dao.upsertAll(messages);
            }
        }, true);

        // With notify false the cache is still updated and the results returned, only the handler
        // callbacks are skipped.
        List<MessageUpsertResult> results = updateMemoryCache(messages);
        if (notify) {
            notifyUpsertResults(results);
        }
        return results;
    }

    public void addLocalMessageHandler(@NonNull String id, @NonNull LocalMessageHandler handler) {
        Logger.d("id: %s, handler: %s", id, handler);
        localMessageHandlers.put(id, handler);
    }

    public void markAsFailed(List<BaseMessage> messages) {
        Logger.d(">> messages size: %s", messages.size());

        // Works on clones so the callers' objects keep their status. Each clone is set to FAILED
        // and made not auto-resendable. There is no isDatabaseDisabled check here.
        final List<BaseMessage> failedMessages = new ArrayList<>();
        for (BaseMessage message : messages) {
            BaseMessage failedMessage = BaseMessage.clone(message);
            failedMessage.sendingStatus = BaseMessage.SendingStatus.FAILED;
            failedMessage.setAutoResendable(false);
            failedMessages.add(failedMessage);
        }

        addDbJobForced2(new DbJob<MessageDao, Boolean>() {
            @Override
            public Boolean call(MessageDao dao) {
                return dao.upsertAll(failedMessages);
            }
        }, true, false);

        // A clone whose request id was pending gives PENDING_TO_FAILED and is notified. A clone
        // with no cached copy gives NOTHING, so it isn't notified but still joins the failed list.
        List<MessageUpsertResult> results = updateMemoryCache(failedMessages);
        notifyUpsertResults(results);
    }

    public final void clearMemoryCacheForChannels(List<String> channelUrls) {
        // Drops both lists for each URL; URLs with no entry are ignored.
        Logger.d(">> MessageDataSource::clearMemoryCache(), channels: %s", channelUrls.size());

        lock.lock();
        try {
            for (String channelUrl : channelUrls) {
                pendingMessages.remove(channelUrl);
                failedMessages.remove(channelUrl);
            }
        } finally {
            lock.unlock();
        }
    }

    public void clearMemoryCache2() {
        // Empties only memory; stored messages are left in the db.
        Logger.d(">> MessageDataSource::clearMemoryCache()");

        lock.lock();
        try {
            pendingMessages.clear();
            failedMessages.clear();
        } finally {
            lock.unlock();
        }
    }

    public boolean clearDb3() {

        // Message chunks are reset on ChannelDataSource before the db is cleared. The memory lists
        // are left as they are; clearMemoryCache2 handles those.
        ChannelDataSource.getInstance().resetAllMessageChunks();

        Logger.d(">> MessageDataSource::clearDb()");
        return addDbJobForced2(new DbJob<MessageDao, Boolean>() {

            @Override
            public Boolean call(MessageDao dao) {
                dao.clear();
                return true;
            }
        }, true, true);
    }

    public int deleteMessage(final long messageId) {
        // Deletes only the stored row; the memory lists are not touched. It returns the dao's
        // count.
        Logger.d(">> MessageDataSource::delete(), messageId = %s", messageId);
        return addDbJobForced2(new DbJob<MessageDao, Integer>() {

            @Override
            public Integer call(MessageDao dao) {
                return dao.delete(messageId);
            }
        }, 0, false);
    }

    public int deleteAllInChannel(String channelUrl) {
        Logger.d(">> MessageDataSource::deleteAll(): %s", channelUrl);

        // A final local is needed for the anonymous DbJob to capture the URL.
        final String finalChannelUrl = channelUrl;
        // The chunks are reset and the memory lists dropped before the db job is queued, so memory
        // is already clear when this method returns.
        ChannelDataSource.getInstance().resetMessageChunks(Collections.singletonList(channelUrl));
        clearMemoryCacheForChannels(Collections.singletonList(channelUrl));

        return addDbJobForced2(new DbJob<MessageDao, Integer>() {
            @Override
            public Integer call(MessageDao dao) {
                return  dao.deleteAll(finalChannelUrl);
            }
        }, 0, false);
    }

    public int deleteAllInChannels(List<String> channelUrls) {
        // Same order as deleteAllInChannel, applied to every URL in the list at once.
        Logger.d(">> MessageDataSource::deleteAll(): %s", channelUrls.size());

        final List<String> finalChannelUrls = channelUrls;
        ChannelDataSource.getInstance().resetMessageChunks(channelUrls);
        clearMemoryCacheForChannels(channelUrls);

        return addDbJobForced2(new DbJob<MessageDao, Integer>() {
            @Override
            public Integer call(MessageDao dao) {
                return  dao.deleteAll(finalChannelUrls);
            }
        }, 0, false);
    }

    public void removeLocalMessageHandler(@NonNull String id) {
        // Later notifications skip this handler, but a UI-thread loop that is already iterating
        // may still reach it.
        Logger.d("removing $s", id);
        localMessageHandlers.remove(id);
    }

    public int deleteAllBefore2(final String channelUrl, final long messageOffset) {
        // Deletes only stored rows of the channel through the dao, with no memory-cache change,
        // and returns the dao's count.
        Logger.d(">> MessageDataSource::deleteAllBefore(), messageOffset = %s", messageOffset);
        return addDbJobForced2(new DbJob<MessageDao, Integer>() {
            @Override
            public Integer call(MessageDao dao) {
                return dao.deleteAllBefore(channelUrl, messageOffset);
            }
        }, 0, false);
    }

    public int deleteAllByIds2(final List<Long> ids) {
        // Works on the db only; cached pending or failed messages with these ids remain in memory.
        Logger.d(">> MessageDataSource::deleteAllByIds(). ids: %s", ids.size());
        return addDbJobForced2(new DbJob<MessageDao, Integer>() {
            @Override
            public Integer call(MessageDao dao) {
                return dao.deleteAllByIds(ids);
            }
        }, 0, false);
    }

    public void removeAllFailedMessages2(final BaseChannel channel) {
        // Deletes the channel's failed messages in the db, then drops the whole failed list for
        // the channel under the lock; the pending list is untouched.
        Logger.d(">> MessageDataSource::removeAllFailedMessages(). channel: %s", channel.getUrl());
        addDbJobForced2(new DbJob<MessageDao, Boolean>() {
            @Override
            public Boolean call(MessageDao dao) {
                return dao.deleteAllFailedMessages(channel);
            }
        }, false, false);
        lock.lock();
        try {
            failedMessages.remove(channel.getUrl());
        } finally {
            lock.unlock();
        }
    }

    // Returns request ids of failed messages that are actually removed from the memory cache.
    public List<String> removeFailedMessages2(final BaseChannel channel, final List<BaseMessage> failedMessages) {
        // The dao's own list of request ids is discarded. The returned ids come only from cached
        // failed messages that this call actually removed, and given messages missing from the
        // failed list are skipped.
        Logger.d(">> MessageDataSource::removeFailedMessages() channel: %s, failed messages size: %s",
                channel.getUrl(), failedMessages.size());
        addDbJobForced2(new DbJob<MessageDao, List<String>>() {
            @Override
            public List<String> call(MessageDao dao) {
                return dao.deleteFailedMessages(channel, failedMessages);
            }
        }, Collections.<String>emptyList(), false);
        lock.lock();
        List<String> requestIds = new ArrayList<>();
        try {
            for (BaseMessage failedMessage : failedMessages) {
                BaseMessage removedMessage = removeFailedMessage(failedMessage);
                if (removedMessage != null) {
                    requestIds.add(removedMessage.getRequestId());
                }
            }
        } finally {
            lock.unlock();
        }
        return requestIds;
    }

    public void cancelMessage2(final BaseMessage message, boolean notify) {
        // Deletes the local copy from the db and removes it from memory. removePendingMessage
        // covers both lists, so a failed message is removed too.
        Logger.d(">> MessageDataSource::cancelMessage(), requestId = %s, notify: %s", message.getRequestId(), notify);
        addDbJobForced2(new DbJob<MessageDao, List<Boolean>>() {
            @Override
            public List<Boolean> call(MessageDao dao) {
                return dao.deleteLocalMessages(Collections.singletonList(message));
            }
        }, Collections.<Boolean>emptyList(), false);
        lock.lock();
        try {
            removePendingMessage(message);
        } finally {
            lock.unlock();
        }

        // Handlers get the caller's message object, not the removed cached one.
        if (notify) {
            SendBird.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (LocalMessageHandler handler : localMessageHandlers.values()) {
                        handler.onCancelled(message);
                    }
                }
            });
        }
    }

    public final BaseMessage removeMessageByRequestId(List<BaseMessage> messages, String requestId) {
        // iterator.remove deletes while iterating without a ConcurrentModificationException. Only
        // the first match is removed, and callers hold the lock when the list is a cached one.
        Iterator<BaseMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            BaseMessage message = iterator.next();
            if (message.getRequestId().equals(requestId)) {
                iterator.remove();
                return message;
            }
        }
        return null;
    }

    public int getCount2(final GroupChannel channel) {
        // Counts the stored messages in the channel's current message chunk through the dao; the
        // memory lists are not included.
        Logger.d(">> MessageDataSource::getCount(), channelUrl=%s, chunk=%s", channel.getUrl(), channel.getMessageChunk());

        return addDbJobNonBlocking(new DbJob<MessageDao, Integer>() {
            @Override
            public Integer call(MessageDao dao) {
                return dao.getCountInChunk(channel);
            }
        }, 0);
    }
}
