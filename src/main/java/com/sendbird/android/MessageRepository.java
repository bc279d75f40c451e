/*
 * Loads a group channel's messages for a message list, choosing between the local cache and server
 * requests. Direction-specific loaders clone the shared params, narrow them to one direction, then
 * call the static loadMessages (cache first, then server, then cache again if the server fails) or
 * loadMessagesWithoutCache (server fetch, upsert into the cache when the channel is cacheable,
 * then payload filtering). Change logs and huge-gap checks go to the server and are filtered
 * against the same params. dispose releases the change-log requester, which is built in the
 * constructor from the same channel and params.
 */
package com.sendbird.android;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.handlers.MessageChangeLogsHandler;
import com.sendbird.android.handlers.TokenDataSource;
import com.sendbird.android.log.Logger;
import com.sendbird.android.repository.RepositoryMessageLoadResult;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MessageRepository {

    public final GroupChannel channel;
    public final MessageListParams params;
    /**
     * Built once from the same channel and params as the repository; requestChangeLogs reuses it
     * until dispose releases it.
     */
    public final MessageChangeLogsRequest changeLogsRequester;

    public MessageRepository(GroupChannel channel, MessageListParams params) {
        this.channel = channel;
        this.params = params;
        this.changeLogsRequester = new MessageChangeLogsRequest(channel, params);
    }

    /**
     * Inclusive page of older messages sized by the params' previous result size, read through the
     * cache when local caching is on.
     */
    public RepositoryMessageLoadResult loadPrevious(long startingPoint) throws Exception {
        Logger.d(">> MessageRepository::loadPrevious()");
        return loadPreviousWithOptions(startingPoint, false, true, params.getPreviousResultSize());
    }

    /**
     * Inclusive page of newer messages sized by the params' next result size, read through the
     * cache when local caching is on.
     */
    public RepositoryMessageLoadResult loadNext(long startingPoint) throws Exception {
        Logger.d(">> MessageRepository::loadNext()");
        return loadNextWithOptions(startingPoint, false, true, params.getNextResultSize());
    }

    /**
     * Uses the unmodified params, so both directions are fetched in one server request and the
     * cache is never read first.
     */
    public RepositoryMessageLoadResult loadPreviousAndNext(long startingPoint) {
        Logger.d(">> MessageRepository::loadPreviousAndNext()");
        return loadMessagesWithoutCache(channel, startingPoint, params);
    }

    /**
     * Pages forward through the cache only, starting at startingPoint, and returns every page
     * concatenated. The loop stops as soon as a page holds fewer messages after the current
     * starting point than the next result size, which means the cache had no more to give.
     */
    public List loadNextFromCacheByEnd(long startingPoint) {
        Logger.d(">> MessageRepository::loadNextFromCacheByEnd() ts=%s", startingPoint);
        List<BaseMessage> messages = new ArrayList<>();
        while (true) {
            MessageListParams tempParams = params.clone();
            // Previous size 0 makes each cache read go forward only. Only the first page includes
            // the message at startingPoint; later pages start after the previous page's last one.
            tempParams.setPreviousResultSize(0);
            tempParams.setInclusive(messages.isEmpty());
            List<BaseMessage> result = loadMessagesFromCache(startingPoint, channel, tempParams);
            messages.addAll(result);
            // Example: with a next result size of 20, a full page of 20 later messages moves
            // startingPoint to the last message's createdAt and reads again. A page with 7 later
            // messages ends the loop.
            if (tempParams.countMessagesAfter(result, startingPoint) >= tempParams.getNextResultSize()) {
                if (!result.isEmpty()) {
                    startingPoint = result.get(result.size() - 1).getCreatedAt();
                }
            } else {
                break;
            }
        }
        return messages;
    }

    /**
     * Server-only, non-inclusive fetch of up to gapLimit (100) older messages, so the message at
     * startTs itself is not returned again.
     */
    public RepositoryMessageLoadResult fillPreviousGap(long startTs) throws Exception {
        Logger.d("fillPreviousGap, startTs=%s", startTs);
        return loadPreviousWithoutCache(startTs, gapLimit);
    }

    /**
     * Server-only, non-inclusive fetch of up to gapLimit (100) newer messages after startTs.
     */
    public RepositoryMessageLoadResult fillNextGap(long startTs) throws Exception {
        Logger.d("fillNextGap, startTs=%s", startTs);
        return loadNextWithoutCache(startTs, gapLimit);
    }

    /**
     * Wraps the caller's handler so only messages that still match the params reach it as updates.
     */
    public void requestChangeLogs(final TokenDataSource tokenDataSource, final MessageChangeLogsHandler handler) {
        Logger.d(">> MessageRepository::requestChangeLogs()");
        changeLogsRequester.request(tokenDataSource, new MessageChangeLogsHandler() {
            @Override
            public void onResult(@NonNull List<? extends BaseMessage> updatedMessages,
                                 @NonNull List<Long> deletedMessageIds,
                                 @Nullable String newToken) {
                Logger.d("++ updatedMessages size=%s, deletedMessageIds size=%s, token=%s", updatedMessages.size(),
                                                                                            deletedMessageIds.size(), newToken);
                List<BaseMessage> messagesForHandler = new ArrayList<>();

                for (BaseMessage message : updatedMessages) {
                    // An updated message that no longer matches the params is reported as deleted,
                    // so the caller drops it from its list instead of showing it. Its id is
                    // appended to the same deletedMessageIds list the requester passed in.
                    if (params.belongsTo(message)) {
                        message.filterPayload(params.getMessagePayloadFilter());
                        messagesForHandler.add(message);
                    } else {
                        deletedMessageIds.add(message.getMessageId());
                    }
                }

                handler.onResult(messagesForHandler, deletedMessageIds, newToken);
            }

            @Override
            public void onError(@NonNull SendBirdException exception) {
                handler.onError(exception);
            }
        });
    }

    public void dispose() {
        Logger.d(">> MessageRepository::dispose()");
        changeLogsRequester.dispose();
    }

    public List<BaseMessage> getCachedMessages(long startingPoint) {
        return loadMessagesFromCache(startingPoint, channel, params);
    }

    /**
     * Returns (true, null) when the server reports a huge gap; otherwise (false, result). In that
     * result, prev_messages are collected into updatedMessages and next_messages into messages,
     * and these become the first two constructor arguments.
     */
    public Pair<Boolean, MessageChangeLogsResult> checkHugeGap(HugeGapParams changeLogsParams)
            throws SendBirdException {
        Logger.d(">> MessageRepository::checkHugeGap(). params: %s", changeLogsParams);

        JsonObject result = APIClient.getInstance().checkHugeGap(
                SendBird.isUsingLocalCaching() ? MessageListParams.appendCacheMaskToParams(params) : params,
                changeLogsParams
        ).getAsJsonObject();

        // A missing flag counts as false. The same applies to both has-more flags below.
        boolean isHugeGap = result.has("is_huge_gap") && result.get("is_huge_gap").getAsBoolean();
        if (isHugeGap) {
            return new Pair<>(true, null);
        }

        List<BaseMessage> updatedMessages = new ArrayList<>();
        List<BaseMessage> messages = new ArrayList<>();
        boolean hasMorePrev;
        boolean hasMoreNext;

        for (JsonElement jsonMessage : result.get("prev_messages").getAsJsonArray()) {
            BaseMessage message = BaseMessage.createMessage(
                    jsonMessage,
                    channel.getUrl(),
                    BaseChannel.ChannelType.GROUP);
            // Entries that createMessage cannot turn into a message (null) are skipped rather than
            // added.
            if (message != null) {
                updatedMessages.add(message);
            }
        }

        for (JsonElement jsonMessage : result.get("next_messages").getAsJsonArray()) {
            BaseMessage message = BaseMessage.createMessage(
                    jsonMessage,
                    channel.getUrl(),
                    BaseChannel.ChannelType.GROUP);
            if (message != null) {
                messages.add(message);
            }
        }

        hasMorePrev = result.has("prev_hasmore") && result.get("prev_hasmore").getAsBoolean();
        hasMoreNext = result.has("next_hasmore") && result.get("next_hasmore").getAsBoolean();

        // upsertResults stays empty when the channel is not cacheable. The two upsert results are
        // concatenated in prev-then-next order.
        List<MessageUpsertResult> upsertResults = new ArrayList<>();
        if (channel.isCacheable()) {
            if (!updatedMessages.isEmpty()) {
                upsertResults.addAll(MessageDataSource.getInstance().upsertAllWithNotify(updatedMessages, false));
            }
            if (!messages.isEmpty()) {
                upsertResults.addAll(MessageDataSource.getInstance().upsertAllWithNotify(messages, false));
            }
        }

        // Filtering runs after both lists are handed to the upsert.
        applyPayloadFilter(params, updatedMessages);
        applyPayloadFilter(params, messages);
        return new Pair<>(false, new MessageChangeLogsResult(updatedMessages, messages, hasMorePrev, hasMoreNext, upsertResults));
    }

    /**
     * Returns cached messages only when the channel's chunk contains startingPoint and every
     * cached message. When a next result size is set, at least that many cached messages must also
     * be strictly newer than startingPoint. Otherwise it fetches from the server.
     */
    public static RepositoryMessageLoadResult loadMessages(GroupChannel channel, long startingPoint, MessageListParams params) throws Exception {
        Logger.d(">> MessageRepository::loadMessages()");

        // Load messages from cache first.

        MessageChunk chunk;
        if (SendBird.isUsingLocalCaching() && (chunk = channel.getMessageChunk()) != null && chunk.contains(startingPoint)) {
            List<BaseMessage> messagesFromCache = loadMessagesFromCache(startingPoint, channel, params);
            Logger.d(">> MessageRepository::loadMessages(). messageFromCache: %s", messagesFromCache.size());

            boolean loadFromCacheSuccess = chunk.contains(messagesFromCache);

            if (loadFromCacheSuccess && params.getNextResultSize() > 0) {
                int fromEndPoint = 0;
                for (BaseMessage message : messagesFromCache) {
                    if (message.getCreatedAt() > startingPoint) {
                        fromEndPoint++;
                    }
                }

                // Example: next result size 30 with only 12 cached messages newer than
                // startingPoint fails this check, so the server is queried even though the chunk
                // covers startingPoint.
                if (fromEndPoint < params.getNextResultSize()) {
                    loadFromCacheSuccess = false;
                    Logger.d(">> MessageRepository::loadMessages(). message in chunk less than limit.");
                }
            }

            if (loadFromCacheSuccess) {
                Logger.d(">> MessageRepository::loadMessages(). db messages within chunk.");
                return new RepositoryMessageLoadResult(false, messagesFromCache);
            }
        }

        // A server failure with local caching on is answered from the cache, with true as the
        // result's first argument instead of the false used for server and cache-hit results. With
        // caching off, the exception is rethrown.
        AtomicReference<RepositoryMessageLoadResult> dbResultRef = new AtomicReference<>();
        AtomicReference<Exception> dbExceptionRef = new AtomicReference<>();


        try {
            dbResultRef.set(loadMessagesWithoutCache(channel, startingPoint, params));
        } catch (Exception e) {
            dbExceptionRef.set(e);
        }

        RepositoryMessageLoadResult dbResult = dbResultRef.get();

        if (dbExceptionRef.get() != null) {
            if (SendBird.isUsingLocalCaching()) {
                dbResult = new RepositoryMessageLoadResult(true, loadMessagesFromCache(startingPoint, channel, params));
            } else {
                throw dbExceptionRef.get();
            }
        }

        Logger.i("++ load messages result size : " + dbResult.getMessages().size());
        return dbResult;
    }

    /**
     * Returns an empty list whenever local caching is off. Otherwise it reads from the message
     * data source and applies the payload filter in place before returning.
     */
    public static List<BaseMessage> loadMessagesFromCache(long startingPoint, BaseChannel channel, MessageListParams params) {
        Logger.d(">> MessageRepository::loadMessagesFromCache()");
        if (!SendBird.isUsingLocalCaching()) {
            return Collections.emptyList();
        }
        List<BaseMessage> localMessages = MessageDataSource.getInstance().loadMessages2(startingPoint, channel, params);
        Logger.d(">> MessageRepository::loadMessagesFromCache(). list: %s", localMessages.size());
        applyPayloadFilter(params, localMessages);
        return localMessages;
    }

    /**
     * When local caching is on, the request carries the cache mask appended to the params. Fetched
     * messages are upserted only if the channel is cacheable and the list is non-empty; otherwise
     * upsertResults is an empty list. The payload filter then uses the params as passed.
     */
    public static RepositoryMessageLoadResult loadMessagesWithoutCache(final BaseChannel channel, long startingPoint, MessageListParams params) {
        Logger.d(">> MessageRepository::loadMessagesWithoutCache()");

        MessageListParams messageListParams = SendBird.isUsingLocalCaching()
                ? MessageListParams.appendCacheMaskToParams(params) : params;

        List<BaseMessage> messages = channel.requestMessages(null, startingPoint, messageListParams);
        Logger.d(">> MessageRepository::loadMessagesWithoutCache. messages: %s", messages.size());

        List<MessageUpsertResult> upsertResults = Collections.emptyList();
        if (channel.isCacheable() && !messages.isEmpty()) {
            upsertResults = MessageDataSource.getInstance().upsertAllWithNotify(messages, false);
        }

        Logger.d(">> MessageRepository::loadMessagesWithoutCache. upsertResults: %s", upsertResults.size());

        applyPayloadFilter(params, messages);
        return new RepositoryMessageLoadResult(false, messages, upsertResults);
    }

    /**
     * A next result size of 0 limits the request to older messages. disableCacheLoader, or local
     * caching being off, sends the request straight to the server and skips loadMessages.
     */
    public final RepositoryMessageLoadResult loadPreviousWithOptions(long startingPoint,
                                                                     boolean disableCacheLoader,
                                                                     boolean isInclusive,
                                                                     int prevResultSize) throws Exception {
        Logger.d(">> MessageRepository::loadPrevious()");

        MessageListParams tempParams = params.clone();
        tempParams.setNextResultSize(0);
        tempParams.setInclusive(isInclusive);
        tempParams.setPreviousResultSize(prevResultSize);

        if (SendBird.isUsingLocalCaching() && !disableCacheLoader) {
            return loadMessages(channel, startingPoint, tempParams);
        } else {
            return loadMessagesWithoutCache(channel, startingPoint, tempParams);
        }
    }

    /**
     * A previous result size of 0 limits the request to newer messages. disableCacheLoader, or
     * local caching being off, sends the request straight to the server.
     */
    public final RepositoryMessageLoadResult loadNextWithOptions(long startingPoint,
                                                                 boolean disableCacheLoader,
                                                                 boolean isInclusive,
                                                                 int nextResultSize) throws Exception {
        Logger.d(">> MessageRepository::loadNext()");

        MessageListParams tempParams = params.clone();
        tempParams.setPreviousResultSize(0);
        tempParams.setInclusive(isInclusive);
        tempParams.setNextResultSize(nextResultSize);

        if (SendBird.isUsingLocalCaching() && !disableCacheLoader) {
            return loadMessages(channel, startingPoint, tempParams);
        } else {
            return loadMessagesWithoutCache(channel, startingPoint, tempParams);
        }
    }

    /**
     * Non-inclusive server fetch, so the message at startingPoint is excluded; fillNextGap calls
     * it with gapLimit.
     */
    public RepositoryMessageLoadResult loadNextWithoutCache(long startingPoint, int nextResultSize) throws Exception {
        Logger.d(">> MessageRepository::loadNextWithoutCache()");
        return loadNextWithOptions(startingPoint, true, false, nextResultSize);
    }

    /**
     * Non-inclusive server fetch of older messages; fillPreviousGap calls it with gapLimit.
     */
    public RepositoryMessageLoadResult loadPreviousWithoutCache(long startingPoint, int prevResultSize) throws Exception {
        Logger.d(">> MessageRepository::loadPreviousWithoutCache()");
        return loadPreviousWithOptions(startingPoint, true, false, prevResultSize);
    }

    /**
     * Applies the params' payload filter to each message in place; an empty list is left as is.
     */
    public static void applyPayloadFilter(MessageListParams params, List<BaseMessage> messages) {
        for (BaseMessage message : messages) {
            message.filterPayload(params.getMessagePayloadFilter());
        }
    }

    /**
     * Page size used by both gap-filling methods.
     */
    public final int gapLimit = 100;
}
