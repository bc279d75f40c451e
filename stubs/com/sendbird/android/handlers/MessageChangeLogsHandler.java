// Stand-in for the SendBird SDK's message change-log handler.
package com.sendbird.android.handlers;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.SendBirdException;

import java.util.List;

public interface MessageChangeLogsHandler {
    void onResult(List<? extends BaseMessage> updatedMessages, List<Long> deletedMessageIds, String token);
    void onError(SendBirdException e);
}
