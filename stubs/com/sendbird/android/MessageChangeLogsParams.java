// Stand-in for the SendBird SDK's message change-log parameters: what each changed message carries.
package com.sendbird.android;

public class MessageChangeLogsParams {
    private final MessagePayloadFilter messagePayloadFilter;
    private final ReplyTypeFilter replyTypeFilter;

    MessageChangeLogsParams(MessagePayloadFilter messagePayloadFilter, ReplyTypeFilter replyTypeFilter) {
        this.messagePayloadFilter = messagePayloadFilter;
        this.replyTypeFilter = replyTypeFilter;
    }

    /** All payload and every reply: what the local cache keeps. */
    public static MessageChangeLogsParams createDefault() {
        return new MessageChangeLogsParams(MessagePayloadFilter.createAll(), ReplyTypeFilter.ALL);
    }

    public static MessageChangeLogsParams from(MessageListParams params) {
        return new MessageChangeLogsParams(params.getMessagePayloadFilter(), params.getReplyTypeFilter());
    }

    public MessagePayloadFilter getMessagePayloadFilter() { return messagePayloadFilter; }
    public ReplyTypeFilter getReplyTypeFilter() { return replyTypeFilter; }
}
