// Stand-in for the SendBird SDK's history query (see SendBird.java): pages back through the
// messages that the channel keeps.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {
    private final BaseChannel channel;
    private int loaded;

    public interface MessageListQueryResult { void onResult(List<BaseMessage> messages, SendBirdException e); }

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    /** The next older page of at most limit messages, oldest first, or newest first when reverse. */
    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        List<BaseMessage> page;
        synchronized (channel) {
            int end = channel.messages.size() - loaded;
            int start = Math.max(0, end - limit);
            page = new ArrayList<>(channel.messages.subList(start, Math.max(start, end)));
            loaded += page.size();
        }
        if (reverse) Collections.reverse(page);
        handler.onResult(page, null);
    }
}
