// Stand-in for the SendBird chat client SDK and its server, which can't be had here: one process
// holds the users, open channels, members, messages, metadata and counters in memory, and hands
// each new message and counter or metadata change to the channel handlers that are registered.
package com.sendbird.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class SendBird {
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, OpenChannel> openChannels = new LinkedHashMap<>();
    static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static String appId;
    private static User currentUser;

    public interface ConnectHandler { void onConnected(User user, SendBirdException e); }
    public interface DisconnectHandler { void onDisconnected(); }
    public interface UserInfoUpdateHandler { void onUpdated(SendBirdException e); }

    /** Receives what happens in the channels this client is in. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
        public void onMetaDataCreated(BaseChannel channel, Map<String, String> metaDataMap) {}
        public void onMetaDataUpdated(BaseChannel channel, Map<String, String> metaDataMap) {}
        public void onMetaCountersUpdated(BaseChannel channel, Map<String, Integer> metaCounterMap) {}
    }

    public static synchronized boolean init(String appId, Context context) {
        SendBird.appId = appId;
        return true;
    }

    public static void connect(String userId, String accessToken, String apiHost, String wsHost, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        synchronized (SendBird.class) {
            if (appId == null || appId.isEmpty()) {
                error = new SendBirdException("SendBird is not initialized", 800100);
            } else if (userId == null || userId.isEmpty()) {
                error = new SendBirdException("Invalid user id", 400151);
            } else {
                user = users.get(userId);
                if (user == null) {
                    user = new User(userId, "", "");
                    users.put(userId, user);
                }
                currentUser = user;
            }
        }
        if (handler != null) handler.onConnected(user, error);
    }

    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendBird.class) {
            if (currentUser != null) {
                for (OpenChannel channel : openChannels.values()) channel.participants.remove(currentUser.getUserId());
            }
            currentUser = null;
        }
        if (handler != null) handler.onDisconnected();
    }

    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException error = null;
        synchronized (SendBird.class) {
            if (currentUser == null) {
                error = new SendBirdException("Connection must be made", 800101);
            } else {
                currentUser.nickname = nickname == null ? currentUser.nickname : nickname;
                currentUser.profileUrl = profileUrl == null ? currentUser.profileUrl : profileUrl;
            }
        }
        if (handler != null) handler.onUpdated(error);
    }

    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        channelHandlers.put(identifier, handler);
    }

    public static synchronized void removeAllChannelHandlers() {
        channelHandlers.clear();
    }

    static ChannelHandler[] handlers() {
        synchronized (SendBird.class) {
            return channelHandlers.values().toArray(new ChannelHandler[0]);
        }
    }
}
