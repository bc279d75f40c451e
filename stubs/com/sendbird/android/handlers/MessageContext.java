// Stand-in for the SendBird SDK's message event context, which a collection hands to its handler with each change.
package com.sendbird.android.handlers;

import com.sendbird.android.BaseMessage;

public class MessageContext {
    public MessageContext(CollectionEventSource source, BaseMessage.SendingStatus sendingStatus) {
    }
}
