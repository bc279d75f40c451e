// Stand-in for the SendBird SDK's group channel collection handler.
package com.sendbird.android.handlers;

import com.sendbird.android.GroupChannel;

import java.util.List;

public interface GroupChannelCollectionHandler {
    void onChannelsAdded(GroupChannelContext context, List<GroupChannel> channels);
    void onChannelsUpdated(GroupChannelContext context, List<GroupChannel> channels);
    void onChannelsDeleted(GroupChannelContext context, List<String> deletedChannelUrls);
}
