// Stand-in for the SendBird SDK's admin message (see SendBird.java).
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    AdminMessage(String channelUrl, String message, String data, String customType) {
        super(channelUrl, message, data, customType);
    }

    AdminMessage(long messageId, String channelUrl, String message, String data, String customType, long createdAt) {
        super(messageId, channelUrl, message, data, customType, createdAt);
    }
}
