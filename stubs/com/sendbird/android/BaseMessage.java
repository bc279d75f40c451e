// Stand-in for the SendBird SDK's message base (see SendBird.java).
package com.sendbird.android;

public abstract class BaseMessage {
    private static long lastMessageId;
    private final long messageId;
    private final String channelUrl;
    private final String message;
    private final String data;
    private final String customType;
    private final long createdAt;

    BaseMessage(String channelUrl, String message, String data, String customType) {
        synchronized (BaseMessage.class) {
            messageId = ++lastMessageId;
        }
        this.channelUrl = channelUrl;
        this.message = message == null ? "" : message;
        this.data = data == null ? "" : data;
        this.customType = customType == null ? "" : customType;
        this.createdAt = System.currentTimeMillis();
    }

    public long getMessageId() { return messageId; }
    public String getChannelUrl() { return channelUrl; }
    public String getMessage() { return message; }
    public String getData() { return data; }
    public String getCustomType() { return customType; }
    public long getCreatedAt() { return createdAt; }
}
