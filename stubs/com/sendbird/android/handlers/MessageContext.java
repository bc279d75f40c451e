// Stand-in for the SendBird SDK's message event context: the source of a change and the messages' sending status.
package com.sendbird.android.handlers;

import com.sendbird.android.BaseMessage;

public class MessageContext {
    private final CollectionEventSource source;
    private final BaseMessage.SendingStatus sendingStatus;

    public MessageContext(CollectionEventSource source, BaseMessage.SendingStatus sendingStatus) {
        this.source = source;
        this.sendingStatus = sendingStatus;
    }

    public CollectionEventSource getCollectionEventSource() { return source; }
    public BaseMessage.SendingStatus getMessagesSendingStatus() { return sendingStatus; }
}
