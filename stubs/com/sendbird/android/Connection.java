// Stand-in for the SendBird SDK's socket connection (see SendBird.java): when the current user last
// connected, and the pause between back-sync API calls.
package com.sendbird.android;

public class Connection {
    private static final Connection instance = new Connection();
    volatile long lastConnectedAt;

    public static Connection getInstance() {
        return instance;
    }

    public long getLastConnectedAt() {
        return lastConnectedAt;
    }

    public long getBackSyncApiDelayMs() {
        return 0L;
    }
}
