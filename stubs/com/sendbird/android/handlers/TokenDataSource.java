// Stand-in for the SendBird SDK's change-log token source.
package com.sendbird.android.handlers;

public interface TokenDataSource {
    String getToken();
    long getDefaultTimestamp();
    void invalidateToken();
}
