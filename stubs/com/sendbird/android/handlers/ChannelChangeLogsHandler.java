// Stand-in for the SendBird SDK's channel change-log handler.
package com.sendbird.android.handlers;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdException;

import java.util.List;

public interface ChannelChangeLogsHandler {
    void onResult(List<GroupChannel> updatedChannels, List<String> deletedChannelUrls, String token, boolean hasMore);
    void onError(SendBirdException e);
}
