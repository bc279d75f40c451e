// Stand-in for the SendBird SDK's message load result: where the messages came from, and how the
// local cache took them in.
package com.sendbird.android.repository;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.MessageUpsertResult;
import com.sendbird.android.utils.ListExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class RepositoryMessageLoadResult {
    private final boolean fromCache;
    private final List<BaseMessage> messages;
    private final List<MessageUpsertResult> upsertResults;

    public RepositoryMessageLoadResult(boolean fromCache, List<BaseMessage> messages) {
        this(fromCache, messages, new ArrayList<MessageUpsertResult>());
    }

    public RepositoryMessageLoadResult(boolean fromCache, List<BaseMessage> messages, List<MessageUpsertResult> upsertResults) {
        this.fromCache = fromCache;
        this.messages = messages;
        this.upsertResults = upsertResults;
    }

    public boolean getFromCache() { return fromCache; }
    public List<BaseMessage> getMessages() { return messages; }
    public List<MessageUpsertResult> getUpsertResults() { return upsertResults; }

    public List<BaseMessage> upsertedToSentMessages() {
        return ListExtensionsKt.filterMapToSentMessages(upsertResults);
    }
}
