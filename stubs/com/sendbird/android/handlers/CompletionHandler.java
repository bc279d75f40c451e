// Stand-in for the SendBird SDK's completion handler.
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

public interface CompletionHandler {
    void onResult(SendBirdException e);
}
