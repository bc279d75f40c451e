// Stand-in for the SendBird chat client SDK and its server, which can't be had here: one process
// holds the users, open channels, members, messages, metadata and counters in memory, and hands
// each new message and counter or metadata change to the channel handlers that are registered.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.handlers.CompletionHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendBird {
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, OpenChannel> openChannels = new LinkedHashMap<>();
    static final Map<String, GroupChannel> groupChannels = new LinkedHashMap<>();
    static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static String appId;
    private static User currentUser;
    private static Context applicationContext;
    private static boolean useLocalCaching;
    private static final SendBird instance = new SendBird();
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    final ConnectionManager connectionManager = ConnectionManager.getInstance();

    public interface ConnectHandler { void onConnected(User user, SendBirdException e); }
    public interface DisconnectHandler { void onDisconnected(); }
    public interface UserInfoUpdateHandler { void onUpdated(SendBirdException e); }

    /** Receives what happens in the channels this client is in. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
        public void onMetaDataCreated(BaseChannel channel, Map<String, String> metaDataMap) {}
        public void onMetaDataUpdated(BaseChannel channel, Map<String, String> metaDataMap) {}
        public void onMetaCountersUpdated(BaseChannel channel, Map<String, Integer> metaCounterMap) {}
        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {}
        public void onMessageDeleted(BaseChannel channel, long msgId) {}
        public void onChannelChanged(BaseChannel channel) {}
        public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) {}
        public void onChannelHidden(GroupChannel channel) {}
        public void onMentionReceived(BaseChannel channel, BaseMessage message) {}
        public void onDeliveryReceiptUpdated(GroupChannel channel) {}
        public void onReadReceiptUpdated(GroupChannel channel) {}
        public void onTypingStatusUpdated(GroupChannel channel) {}
        public void onUserReceivedInvitation(GroupChannel channel, User inviter, List<User> invitees) {}
        public void onUserDeclinedInvitation(GroupChannel channel, User inviter, User invitee) {}
        public void onOperatorUpdated(BaseChannel channel) {}
        public void onUserBanned(BaseChannel channel, User user) {}
        public void onUserUnbanned(BaseChannel channel, User user) {}
        public void onUserMuted(BaseChannel channel, User user) {}
        public void onUserUnmuted(BaseChannel channel, User user) {}
        public void onChannelMemberCountChanged(List<GroupChannel> groupChannels) {}
        public void onUserJoined(GroupChannel channel, User user) {}
        public void onUserLeft(GroupChannel channel, User user) {}
        public void onChannelFrozen(BaseChannel channel) {}
        public void onChannelUnfrozen(BaseChannel channel) {}
        public void onMetaDataDeleted(BaseChannel channel, List<String> keys) {}
        public void onMetaCountersCreated(BaseChannel channel, Map<String, Integer> metaCounterMap) {}
        public void onMetaCountersDeleted(BaseChannel channel, List<String> keys) {}
        public void onReactionUpdated(BaseChannel channel, ReactionEvent reactionEvent) {}
        public void onThreadInfoUpdated(BaseChannel channel, ThreadInfoUpdateEvent threadInfoUpdateEvent) {}
    }

    /** Receives the connection's reconnect attempts. */
    public interface ConnectionHandler {
        void onReconnectStarted();
        void onReconnectSucceeded();
        void onReconnectFailed();
    }

    public interface GetMyGroupChannelChangeLogsHandler {
        void onResult(List<GroupChannel> updated, List<String> deleted, boolean hasMore, String nextToken, SendBirdException e);
    }

    /** The current user's channels changed (created or given a message) after ts; the next token is the newest such time. */
    public static void getMyGroupChannelChangeLogsByTimestampWithParams(long ts, GroupChannelChangeLogsParams params, GetMyGroupChannelChangeLogsHandler handler) {
        List<GroupChannel> updated = new ArrayList<>();
        long newest = ts;
        synchronized (SendBird.class) {
            for (GroupChannel channel : groupChannels.values()) {
                BaseMessage last = channel.getLastMessage();
                long changedAt = last != null ? Math.max(last.getCreatedAt(), channel.getCreatedAt()) : channel.getCreatedAt();
                if (changedAt > ts && channel.getMyMemberState() == Member.MemberState.JOINED) {
                    updated.add(channel);
                    newest = Math.max(newest, changedAt);
                }
            }
        }
        // The deleted list is always empty, hasMore is always false and params is ignored in this
        // stub. The SendBird SDK also reports the URLs of deleted channels and pages long results.
        handler.onResult(updated, new ArrayList<String>(), false, String.valueOf(newest), null);
    }

    /** As by timestamp, from the time that the token holds. */
    public static void getMyGroupChannelChangeLogsByTokenWithParams(String token, GroupChannelChangeLogsParams params, GetMyGroupChannelChangeLogsHandler handler) {
        long ts;
        try {
            ts = Long.parseLong(token);
        } catch (NumberFormatException e) {
            handler.onResult(null, null, false, null, new SendBirdException("Invalid token", 400111));
            return;
        }
        getMyGroupChannelChangeLogsByTimestampWithParams(ts, params, handler);
    }

    public static SendBird getInstance() {
        return instance;
    }

    /** The application context given to init, or null before it. */
    public Context i() {
        return applicationContext;
    }

    public static String getSDKVersion() {
        // This stub returns a fixed string, where the SendBird SDK returns its version number.
        return "stand-in";
    }

    public static synchronized String getApplicationId() {
        return appId;
    }

    public static synchronized boolean isUsingLocalCaching() {
        return useLocalCaching;
    }

    /** Sets whether the local cache is used; true when that changed the setting. */
    public static synchronized boolean F(boolean useLocalCaching) {
        boolean changed = SendBird.useLocalCaching != useLocalCaching;
        SendBird.useLocalCaching = useLocalCaching;
        return changed;
    }

    public static boolean isDatabaseDisabled() {
        return !DatabaseManager.getInstance().isOpened();
    }

    public static void clearCachedData(Context context, final CompletionHandler handler) {
        LocalCachePreferences.clearAll();
        DatabaseManager.deleteDatabase(context);
        if (handler != null) runOnUIThread(new Runnable() {
            @Override
            public void run() {
                handler.onResult(null);
            }
        });
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else uiHandler.post(runnable);
    }

    public static <T> void runIfNotNull(final T handler, final NonNullRunnable<T> runnable) {
        if (handler != null) runnable.run(handler);
    }

    public static <T> void runOnUIThreadWithHandler(final T handler, final NonNullRunnable<T> runnable) {
        if (handler == null) return;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                runnable.run(handler);
            }
        });
    }

    public static synchronized boolean init(String appId, Context context) {
        SendBird.appId = appId;
        SendBird.applicationContext = context == null ? null : context.getApplicationContext();
        if (context != null) LocalCachePreferences.initialize(context);
        return true;
    }

    /**
     * accessToken and apiHost are ignored here, so any token logs in. The SendBird SDK sends the
     * token to its server, which can reject it.
     */
    public static void connect(String userId, String accessToken, String apiHost, String wsHost, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        synchronized (SendBird.class) {
            if (appId == null || appId.isEmpty()) {
                error = new SendBirdException("SendBird is not initialized", 800100);
            } else {
                // the socket opens; the server's login answer (LOGI) ends the attempt
                StatCollectorHolder.INSTANCE.onWebSocketConnectionStarted(wsHost);
                if (userId == null || userId.isEmpty()) {
                    error = new SendBirdException("Invalid user id", 400151);
                } else {
                    user = users.get(userId);
                    if (user == null) {
                        user = new User(userId, "", "");
                        users.put(userId, user);
                    }
                    currentUser = user;
                    Connection.getInstance().lastConnectedAt = System.currentTimeMillis();
                    Connection.firstConnectedAt = Math.min(Connection.firstConnectedAt, Connection.getInstance().lastConnectedAt);
                }
                StatCollectorHolder.INSTANCE.onLogiReceived(error);
            }
        }
        if (user != null) MessageSyncManager.INSTANCE.start();
        // The handler runs on the calling thread here, while the SendBird SDK delivers its
        // callbacks on the main thread by default.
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

    public static synchronized void removeChannelHandler(String identifier) {
        channelHandlers.remove(identifier);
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
