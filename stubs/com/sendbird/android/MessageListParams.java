// Stand-in for the SendBird SDK's message list parameters (see SendBird.java): page sizes around a
// starting point and the filters a message must pass, the same ones MessageDbProvider applies.
package com.sendbird.android;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MessageListParams implements Cloneable {
    private int previousResultSize;
    private int nextResultSize;
    private boolean inclusive;
    private boolean reverse;
    BaseChannel.MessageTypeFilter messageType = BaseChannel.MessageTypeFilter.ALL;
    Collection<String> customTypes = Collections.emptyList();
    List<String> senderUserIds;
    private boolean showSubchannelMessagesOnly;
    MessagePayloadFilter messagePayloadFilter = new MessagePayloadFilter.Builder().build();
    ReplyTypeFilter replyTypeFilter = ReplyTypeFilter.NONE;

    /** A sync's page of every message, replies included; it includes the starting point's message, so a page loaded from a chunk's edge meets the chunk. */
    public static MessageListParams create(int previousResultSize, int nextResultSize) {
        MessageListParams params = new MessageListParams();
        params.previousResultSize = previousResultSize;
        params.nextResultSize = nextResultSize;
        params.inclusive = true;
        params.replyTypeFilter = ReplyTypeFilter.ALL;
        return params;
    }

    /** A copy whose payload filter asks for all that the local cache keeps. */
    public static MessageListParams appendCacheMaskToParams(MessageListParams params) {
        MessageListParams copy = params.clone();
        copy.messagePayloadFilter = MessagePayloadFilter.createAll();
        return copy;
    }

    @Override
    public MessageListParams clone() {
        try {
            return (MessageListParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getPreviousResultSize() { return previousResultSize; }
    public void setPreviousResultSize(int size) { previousResultSize = size; }
    public int getNextResultSize() { return nextResultSize; }
    public void setNextResultSize(int size) { nextResultSize = size; }
    public boolean isInclusive() { return inclusive; }
    public void setInclusive(boolean inclusive) { this.inclusive = inclusive; }
    public boolean getReverse() { return reverse; }
    public boolean shouldReverse() { return reverse; }
    public BaseChannel.MessageTypeFilter getMessageType() { return messageType; }
    public Collection<String> getCustomTypes() { return customTypes; }
    public List<String> getSenderUserIds() { return senderUserIds; }
    public boolean getShowSubchannelMessagesOnly() { return showSubchannelMessagesOnly; }
    public MessagePayloadFilter getMessagePayloadFilter() { return messagePayloadFilter; }
    public ReplyTypeFilter getReplyTypeFilter() { return replyTypeFilter; }

    public boolean belongsTo(BaseMessage message) {
        if (messageType != BaseChannel.MessageTypeFilter.ALL && messageType != BaseChannel.MessageTypeFilter.of(message)) return false;
        if (!customTypes.isEmpty() && !customTypes.contains("*") && !customTypes.contains(message.getCustomType())) return false;
        if (senderUserIds != null && (message.getSender() == null || !senderUserIds.contains(message.getSender().getUserId()))) return false;
        switch (replyTypeFilter) {
            case NONE: return message.getParentMessageId() <= 0;
            case ONLY_REPLY_TO_CHANNEL: return message.getParentMessageId() <= 0 || message.isReplyToChannel();
            default: return true;
        }
    }

    /** The messages that belong to these params, the one at ts only when inclusive. */
    public int countMessages(List<BaseMessage> messages, long ts) {
        int count = 0;
        for (BaseMessage message : messages) {
            if (belongsTo(message) && (inclusive || message.getCreatedAt() != ts)) count++;
        }
        return count;
    }

    /** As countMessages, those after ts only: a page's own start is not more. */
    public int countMessagesAfter(List<BaseMessage> messages, long ts) {
        int count = 0;
        for (BaseMessage message : messages) {
            if (belongsTo(message) && message.getCreatedAt() > ts) count++;
        }
        return count;
    }

    /** The messages the server returned for a page from ts, the one at ts only when inclusive. */
    public int countResults(List<BaseMessage> messages, long ts) {
        int count = 0;
        for (BaseMessage message : messages) {
            if (inclusive || message.getCreatedAt() != ts) count++;
        }
        return count;
    }
}
