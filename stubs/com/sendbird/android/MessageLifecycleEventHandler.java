// Stand-in for the SendBird SDK's message lifecycle handler: a message sent or updated.
package com.sendbird.android;

public interface MessageLifecycleEventHandler {
    void onSent(BaseChannel channel, BaseMessage message);
    void onUpdated(BaseChannel channel, BaseMessage message);
}
