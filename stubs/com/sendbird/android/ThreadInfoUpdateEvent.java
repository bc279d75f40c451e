// Stand-in for the SendBird SDK's thread info event (see BaseMessage.applyThreadInfoUpdateEvent): a
// parent message's reply count and last reply time at a time.
package com.sendbird.android;

public class ThreadInfoUpdateEvent {
    final long targetMessageId;
    final int replyCount;
    final long lastRepliedAt;
    final long updatedAt;

    public ThreadInfoUpdateEvent(long targetMessageId, int replyCount, long lastRepliedAt, long updatedAt) {
        this.targetMessageId = targetMessageId;
        this.replyCount = replyCount;
        this.lastRepliedAt = lastRepliedAt;
        this.updatedAt = updatedAt;
    }

    public long getTargetMessageId() { return targetMessageId; }
}
