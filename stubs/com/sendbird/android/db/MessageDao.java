// Stand-in for the SendBird SDK's message table access, which MessageDbProvider implements: the
// methods that it overrides.
package com.sendbird.android.db;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.MessageListParams;

import java.util.List;

public interface MessageDao {
    void clear();
    int count();
    int countIn(String channelUrl);
    int delete(long messageId);
    int deleteAll(String channelUrl);
    int deleteAll(List<String> channelUrls);
    int deleteAllBefore(String channelUrl, long ts);
    int deleteAllByIds(List<Long> messageIds);
    boolean deleteAllFailedMessages(BaseChannel channel);
    List<String> deleteFailedMessages(BaseChannel channel, List<BaseMessage> messageList);
    List<BaseMessage> deleteInvalidAndLoadAllPendingMessages();
    List<Boolean> deleteLocalMessages(List<BaseMessage> messages);
    BaseMessage get(long messageId);
    int getCountInChunk(GroupChannel channel);
    BaseMessage getOldestMessage();
    List<BaseMessage> loadAllFailedMessages();
    List<BaseMessage> loadAllPendingMessages();
    List<BaseMessage> loadAutoResendRegisteredMessages();
    List<BaseMessage> loadFailedMessages(BaseChannel channel);
    List<BaseMessage> loadMessages(long ts, BaseChannel channel, MessageListParams params);
    List<BaseMessage> loadPendingMessages(BaseChannel channel);
    long update(BaseMessage message);
    long upsert(BaseMessage message);
    boolean upsertAll(List<? extends BaseMessage> messages);
}
