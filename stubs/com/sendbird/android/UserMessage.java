// Stand-in for the SendBird SDK's user message (see SendBird.java).
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final User sender;

    UserMessage(String channelUrl, User sender, String message, String data, String customType) {
        super(channelUrl, message, data, customType);
        this.sender = sender;
    }

    UserMessage(long messageId, String channelUrl, User sender, String message, String data, String customType, long createdAt) {
        super(messageId, channelUrl, message, data, customType, createdAt);
        this.sender = sender;
    }

    @Override
    public User getSender() { return sender; }
}
