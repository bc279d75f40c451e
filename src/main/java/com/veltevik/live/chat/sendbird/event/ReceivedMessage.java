/*
 * Pairs a SendBird channel with a message received on it; an EventWrapper of type 1 carries it.
 */
package com.veltevik.live.chat.sendbird.event;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;

public class ReceivedMessage {

    public final BaseChannel channel;
    public final BaseMessage message;

    public ReceivedMessage(BaseChannel channel, BaseMessage message) {
        this.channel = channel;
        this.message = message;
    }
}
