// Stand-in for the SendBird SDK's handler of removed failed messages: their request ids.
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

import java.util.List;

public interface RemoveFailedMessagesHandler {
    void onResult(List<String> requestIds, SendBirdException e);
}
