// Stand-in for the SendBird SDK's file message (see SendBird.java): kept only as the local cache
// reads it back.
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    FileMessage(long messageId, String channelUrl, String message, String data, String customType, long createdAt) {
        super(messageId, channelUrl, message, data, customType, createdAt);
    }
}
