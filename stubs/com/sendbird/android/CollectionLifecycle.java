// Stand-in for the SendBird SDK's collection lifecycle: the steps a collection goes through, in order.
package com.sendbird.android;

public enum CollectionLifecycle {
    CREATED, INITIALIZE_STARTED, INITIALIZED_CACHE, INITIALIZED, DISPOSED;

    /** Initialization has started and the collection is not disposed. */
    public boolean initializeStarted$sendbird_release() {
        return this != DISPOSED && ordinal() >= INITIALIZE_STARTED.ordinal();
    }

    /** The cached messages are loaded and the collection is not disposed. */
    public boolean initializeCache$sendbird_release() {
        return this != DISPOSED && ordinal() >= INITIALIZED_CACHE.ordinal();
    }
}
