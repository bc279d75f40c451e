// Stand-in for the SendBird SDK's channel table access (see GroupChannelDaoImpl.java).
package com.sendbird.android.db;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.GroupChannel;

import java.util.List;

public interface GroupChannelDao {
    List<GroupChannel> fetchAll();
    long upsert(GroupChannel channel);
    boolean upsertAll(List<? extends BaseChannel> channels);
    long update(GroupChannel channel);
    int delete(String channelUrl);
    int deleteAll(List<String> channelUrls);
    void clear();
}
