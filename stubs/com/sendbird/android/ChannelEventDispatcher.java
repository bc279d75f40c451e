// Stand-in for the SendBird SDK's channel event dispatcher (see SendBird.java): channel handlers
// join SendBird's own, so they get the same events; message lifecycle handlers are kept by id.
package com.sendbird.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelEventDispatcher {
    private static final ChannelEventDispatcher instance = new ChannelEventDispatcher();
    final Map<String, MessageLifecycleEventHandler> lifecycleHandlers = new LinkedHashMap<>();

    public static ChannelEventDispatcher getInstance() {
        return instance;
    }

    public void addChannelHandler(String id, SendBird.ChannelHandler handler) {
        SendBird.addChannelHandler(id, handler);
    }

    public void removeChannelHandler(String id) {
        SendBird.removeChannelHandler(id);
    }

    public synchronized void addMessageLifecycleHandler(String id, MessageLifecycleEventHandler handler) {
        lifecycleHandlers.put(id, handler);
    }

    public synchronized void removeMessageLifecycleHandler(String id) {
        lifecycleHandlers.remove(id);
    }
}
