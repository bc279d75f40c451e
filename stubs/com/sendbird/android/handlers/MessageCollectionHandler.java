// Stand-in for the SendBird SDK's message collection handler.
package com.sendbird.android.handlers;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;

import java.util.List;

public interface MessageCollectionHandler {
    void onMessagesAdded(MessageContext context, GroupChannel channel, List<BaseMessage> messages);
    void onMessagesUpdated(MessageContext context, GroupChannel channel, List<BaseMessage> messages);
    void onMessagesDeleted(MessageContext context, GroupChannel channel, List<BaseMessage> messages);
    void onChannelUpdated(GroupChannelContext context, GroupChannel channel);
    void onChannelDeleted(GroupChannelContext context, String channelUrl);
    void onHugeGapDetected();
}
