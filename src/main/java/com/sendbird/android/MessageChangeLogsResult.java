/*
 * Holds the outcome of a changelog sync: messages before and after a point, whether each side has
 * more, and the result for each upserted message. The constructor stores the lists as passed and
 * the getters return those same objects, so changes a caller makes to them show through.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;

import com.sendbird.android.utils.ListExtensionsKt;

import java.util.List;

public final class MessageChangeLogsResult {
    @NonNull
    public final List<BaseMessage> prevMessages;
    @NonNull
    public final List<BaseMessage> nextMessages;
    public final boolean prevHasMore;
    public final boolean nextHasMore;
    @NonNull
    public final List<MessageUpsertResult> upsertResults;

    public MessageChangeLogsResult(
        @NonNull List<BaseMessage> prevMessages,
        @NonNull List<BaseMessage> nextMessages,
        boolean prevHasMore,
        boolean nextHasMore,
        @NonNull List<MessageUpsertResult> upsertResults
    ) {
        this.prevMessages = prevMessages;
        this.nextMessages = nextMessages;
        this.prevHasMore = prevHasMore;
        this.nextHasMore = nextHasMore;
        this.upsertResults = upsertResults;
    }

    @NonNull
    public List<BaseMessage> getNextMessages() {
        return nextMessages;
    }

    @NonNull
    public List<BaseMessage> getPrevMessages() {
        return prevMessages;
    }

    @NonNull
    public List<MessageUpsertResult> getUpsertResults() {
        return upsertResults;
    }

    public boolean nextHasMore() {
        return nextHasMore;
    }

    public boolean prevHasMore() {
        return prevHasMore;
    }

    /**
     * Builds a new list on each call by passing the upsert results to filterMapToSentMessages.
     */
    @NonNull
    public List<BaseMessage> upsertedToSentMessages() {
        return ListExtensionsKt.filterMapToSentMessages(upsertResults);
    }
}
