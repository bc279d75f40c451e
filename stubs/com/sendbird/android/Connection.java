// Stand-in for the SendBird SDK's socket connection (see SendBird.java): when the client first and
// last connected, and the pause between back-sync API calls.
package com.sendbird.android;

public class Connection {
    private static final Connection instance = new Connection();
    volatile long lastConnectedAt;
    static volatile long firstConnectedAt = Long.MAX_VALUE;

    /** How many back-sync API calls may run at once. */
    public static class ConnectionConfig {
        public int getBackSyncApiCallCount() {
            return 1;
        }
    }

    private static final ConnectionConfig config = new ConnectionConfig();

    public static ConnectionConfig getConnectionConfig() {
        return config;
    }

    public static Connection getInstance() {
        return instance;
    }

    /** When the client first connected, Long.MAX_VALUE before that. */
    public static long getFirstConnectedAt() {
        return firstConnectedAt;
    }

    public long getLastConnectedAt() {
        return lastConnectedAt;
    }

    public long getBackSyncApiDelayMs() {
        return 0L;
    }
}
