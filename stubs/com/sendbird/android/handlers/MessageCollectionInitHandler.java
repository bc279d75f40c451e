// Stand-in for the SendBird SDK's message collection start handler: the cached messages first, then the API's.
package com.sendbird.android.handlers;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.SendBirdException;

import java.util.List;

public interface MessageCollectionInitHandler {
    void onCacheResult(List<BaseMessage> cachedList, SendBirdException e);
    void onApiResult(List<BaseMessage> apiResultList, SendBirdException e);
}
