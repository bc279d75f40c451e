// Stand-in for the SendBird SDK's handler of removing all failed messages.
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

public interface RemoveAllFailedMessagesHandler {
    void onResult(SendBirdException e);
}
