// Stand-in for the SendBird SDK's admin message (see SendBird.java).
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    AdminMessage(String channelUrl, String message, String data, String customType) {
        super(channelUrl, message, data, customType);
    }
}
