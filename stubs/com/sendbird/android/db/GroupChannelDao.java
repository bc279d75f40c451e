// Stand-in for the SendBird SDK's channel table access (see GroupChannelDaoImpl.java).
package com.sendbird.android.db;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;

import java.util.List;

public interface GroupChannelDao {
    List<GroupChannel> fetchAll();
    /** The first stored channel in the order, or null when none is stored. */
    GroupChannel getLatestChannel(GroupChannelListQuery.Order order);
    long upsert(GroupChannel channel);
    boolean upsertAll(List<? extends BaseChannel> channels);
    long update(GroupChannel channel);
    int delete(String channelUrl);
    int deleteAll(List<String> channelUrls);
    void clear();
}
