// Stand-in for the SendBird SDK's connection state (see SendBird.java): connected while a user is
// connected; keeps the connection handlers by id and tells them when a dropped connection comes back.
package com.sendbird.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    final Map<String, SendBird.ConnectionHandler> handlers = new LinkedHashMap<>();

    public static ConnectionManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return SendBird.getCurrentUser() != null;
    }

    public synchronized void addConnectionHandler(String id, SendBird.ConnectionHandler handler) {
        handlers.put(id, handler);
    }

    public synchronized void removeConnectionHandler(String id) {
        handlers.remove(id);
    }

    /** The server side of a dropped connection that comes back: each handler hears the reconnect start and succeed. */
    void reconnect() {
        SendBird.ConnectionHandler[] list;
        synchronized (this) {
            list = handlers.values().toArray(new SendBird.ConnectionHandler[0]);
        }
        for (SendBird.ConnectionHandler handler : list) {
            handler.onReconnectStarted();
            handler.onReconnectSucceeded();
        }
    }
}
