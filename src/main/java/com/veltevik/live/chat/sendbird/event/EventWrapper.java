package com.veltevik.live.chat.sendbird.event;

/**
 * One SendBird channel event on RxSendBird's event subject. The type tells which event it holds:
 * 1 a received message, 2 updated metadata, 3 updated meta counters.
 */
public class EventWrapper {

    private final Object event;
    private final int type;

    public EventWrapper(ReceivedMessage event) {
        this.event = event;
        this.type = 1;
    }

    public EventWrapper(UpdatedMetadata event) {
        this.event = event;
        this.type = 2;
    }

    public EventWrapper(UpdatedMetaCounter event) {
        this.event = event;
        this.type = 3;
    }

    public int getType() {
        return type;
    }

    public <T> T unwrap(Class<T> clazz) {
        return clazz.cast(event);
    }
}
