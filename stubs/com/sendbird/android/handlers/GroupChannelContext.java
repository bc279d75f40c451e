// Stand-in for the SendBird SDK's group channel event context: the source of a change.
package com.sendbird.android.handlers;

public class GroupChannelContext {
    private final CollectionEventSource source;

    public GroupChannelContext(CollectionEventSource source) {
        this.source = source;
    }

    public CollectionEventSource getCollectionEventSource() { return source; }
}
