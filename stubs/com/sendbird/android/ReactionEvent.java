// Stand-in for the SendBird SDK's reaction event (see BaseMessage.applyReactionEvent): a user adding
// or removing a reaction key on a message at a time.
package com.sendbird.android;

public class ReactionEvent {
    final long messageId;
    final String key;
    final String userId;
    final boolean added;
    final long updatedAt;

    public ReactionEvent(long messageId, String key, String userId, boolean added, long updatedAt) {
        this.messageId = messageId;
        this.key = key;
        this.userId = userId;
        this.added = added;
        this.updatedAt = updatedAt;
    }

    public long getMessageId() { return messageId; }
}
