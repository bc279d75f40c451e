// Stand-in for the SendBird SDK's connection state (see SendBird.java): connected while a user is
// connected; keeps the connection handlers by id.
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
}
