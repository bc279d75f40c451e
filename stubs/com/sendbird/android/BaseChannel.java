// Stand-in for the SendBird SDK's channel base (see SendBird.java): keeps the channel's messages,
// metadata and meta counters, and hands changes to the registered channel handlers.
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonArray;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseChannel {
    private final String url;
    final List<BaseMessage> messages = new ArrayList<>();
    final Map<String, String> metaData = new LinkedHashMap<>();
    final Map<String, Integer> metaCounters = new LinkedHashMap<>();
    /** Deleted message ids with the time of their deletion, for change logs. */
    final Map<Long, Long> deletedAt = new LinkedHashMap<>();
    private boolean dirty;

    public interface MetaDataHandler { void onResult(Map<String, String> map, SendBirdException e); }
    public interface MetaCounterHandler { void onResult(Map<String, Integer> map, SendBirdException e); }
    public interface SendUserMessageHandler { void onSent(UserMessage message, SendBirdException e); }
    public interface GetMessagesHandler { void onResult(List<BaseMessage> messages, SendBirdException e); }

    public enum ChannelType { OPEN, GROUP }

    /** Which messages a list asks for; value is the message type stored for them. */
    public enum MessageTypeFilter {
        ALL("all"), USER("user"), FILE("file"), ADMIN("admin");

        private final String value;

        MessageTypeFilter(String value) { this.value = value; }

        public String value() { return value; }

        static MessageTypeFilter of(BaseMessage message) {
            if (message instanceof UserMessage) return USER;
            if (message instanceof AdminMessage) return ADMIN;
            return FILE;
        }
    }

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGroupChannelType() {
        return this instanceof GroupChannel;
    }

    /** The channel type that messages read from the server take. */
    public ChannelType p() { return isGroupChannelType() ? ChannelType.GROUP : ChannelType.OPEN; }

    /** Whether the local cache keeps this channel's messages: group channels, while caching is on. */
    public boolean isCacheable() {
        return isGroupChannelType() && SendBird.isUsingLocalCaching();
    }

    /** Set while the cached copy carries changes from events that the server has not confirmed. */
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** Takes the fields that the JSON holds; the base channel has none beyond its URL. */
    public void update(JsonElement el) {
    }

    public String getInstanceInfo() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * The messages created or updated after the token's time (or ts when there is no token); the
     * next token is the newest such time; with the ids deleted after it.
     */
    public MessageChangeLogsResult2 requestMessageChangeLogs(String token, Long ts, MessagePayloadFilter filter, ReplyTypeFilter replyTypeFilter, boolean includeParent) throws SendBirdException {
        long since;
        try {
            since = token != null ? Long.parseLong(token) : ts != null ? ts : 0L;
        } catch (NumberFormatException e) {
            throw new SendBirdException("Invalid token", 400111);
        }
        long newest = since;
        JsonArray updated = new JsonArray();
        JsonArray deleted = new JsonArray();
        JsonObject response = new JsonObject();
        List<JsonElement> changed = new ArrayList<>();
        synchronized (this) {
            for (BaseMessage message : messages) {
                long changedAt = Math.max(message.getCreatedAt(), message.getUpdatedAt());
                if (changedAt > since) {
                    changed.add(message.toJson());
                    newest = Math.max(newest, changedAt);
                }
            }
            for (Map.Entry<Long, Long> deletion : deletedAt.entrySet()) {
                if (deletion.getValue() <= since) continue;
                JsonObject obj = new JsonObject();
                obj.addProperty("message_id", deletion.getKey());
                obj.addProperty("deleted_at", deletion.getValue());
                deleted.add(obj);
                newest = Math.max(newest, deletion.getValue());
            }
        }
        for (JsonElement el : changed) updated.add(el);
        response.add("updated", updated);
        response.add("deleted", deleted);
        response.addProperty("next", String.valueOf(newest));
        response.addProperty("has_more", false);
        return new MessageChangeLogsResult2(this, response);
    }

    /** Messages around ts, as the server pages them: prev before ts and next after it. */
    public List<BaseMessage> requestMessages(String token, long ts, MessageListParams params) {
        if (SendBird.getCurrentUser() == null) throw new IllegalStateException("Connection must be made");
        List<BaseMessage> result = new ArrayList<>();
        for (JsonElement el : APIClient.getInstance().messagesAround(this, ts, params.getPreviousResultSize(), params.getNextResultSize(), params.isInclusive(), params)) {
            result.add(BaseMessage.createMessage(el, getUrl(), p()));
        }
        return result;
    }

    public void getMetaData(Collection<String> keys, MetaDataHandler handler) {
        Map<String, String> result = new HashMap<>();
        synchronized (this) {
            for (String key : keys) {
                if (metaData.containsKey(key)) result.put(key, metaData.get(key));
            }
        }
        handler.onResult(result, null);
    }

    public void getAllMetaData(MetaDataHandler handler) {
        Map<String, String> result;
        synchronized (this) {
            result = new HashMap<>(metaData);
        }
        handler.onResult(result, null);
    }

    /** Sets metadata; new keys reach the handlers as created, the others as updated. */
    public void updateMetaData(Map<String, String> values, MetaDataHandler handler) {
        Map<String, String> created = new HashMap<>();
        Map<String, String> updated = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                (metaData.containsKey(entry.getKey()) ? updated : created).put(entry.getKey(), entry.getValue());
                metaData.put(entry.getKey(), entry.getValue());
            }
        }
        if (handler != null) handler.onResult(new HashMap<>(values), null);
        for (SendBird.ChannelHandler channelHandler : SendBird.handlers()) {
            if (!created.isEmpty()) channelHandler.onMetaDataCreated(this, created);
            if (!updated.isEmpty()) channelHandler.onMetaDataUpdated(this, updated);
        }
    }

    public void getMetaCounters(Collection<String> keys, MetaCounterHandler handler) {
        Map<String, Integer> result = new HashMap<>();
        synchronized (this) {
            for (String key : keys) {
                if (metaCounters.containsKey(key)) result.put(key, metaCounters.get(key));
            }
        }
        handler.onResult(result, null);
    }

    public void increaseMetaCounters(Map<String, Integer> amounts, MetaCounterHandler handler) {
        Map<String, Integer> result = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, Integer> entry : amounts.entrySet()) {
                Integer old = metaCounters.get(entry.getKey());
                int value = (old == null ? 0 : old) + entry.getValue();
                metaCounters.put(entry.getKey(), value);
                result.put(entry.getKey(), value);
            }
        }
        handler.onResult(result, null);
        for (SendBird.ChannelHandler channelHandler : SendBird.handlers()) {
            channelHandler.onMetaCountersUpdated(this, new HashMap<>(result));
        }
    }

    /**
     * The current user's message: kept in the channel; like the service, not echoed to the sender's
     * handlers. The local cache takes it as pending first, then as sent, matched by request id.
     */
    public UserMessage sendUserMessage(String message, String data, String customType, SendUserMessageHandler handler) {
        User sender = SendBird.getCurrentUser();
        if (sender == null) {
            handler.onSent(null, new SendBirdException("Connection must be made", 800101));
            return null;
        }
        SendBirdException error = canSend(sender);
        if (error != null) {
            handler.onSent(null, error);
            return null;
        }
        UserMessage userMessage = new UserMessage(url, sender, message, data, customType);
        userMessage.requestId = UUID.randomUUID().toString();
        if (isCacheable()) {
            BaseMessage pending = BaseMessage.clone(userMessage);
            pending.sendingStatus = BaseMessage.SendingStatus.PENDING;
            MessageDataSource.getInstance().upsert2(pending);
        }
        synchronized (this) {
            messages.add(userMessage);
        }
        if (isCacheable()) MessageDataSource.getInstance().upsert2(userMessage);
        handler.onSent(userMessage, null);
        return userMessage;
    }

    SendBirdException canSend(User sender) {
        return null;
    }

    /** A message that another member or the dashboard sends: kept and handed to every channel handler. */
    public void receive(BaseMessage message) {
        synchronized (this) {
            messages.add(message);
        }
        for (SendBird.ChannelHandler channelHandler : SendBird.handlers()) {
            channelHandler.onMessageReceived(this, message);
        }
    }

    /** The server side of a member's delete: the message goes, and every channel handler is told. */
    public void receiveMessageDeletion(long messageId) {
        synchronized (this) {
            for (BaseMessage message : messages) {
                if (message.getMessageId() != messageId) continue;
                messages.remove(message);
                deletedAt.put(messageId, System.currentTimeMillis());
                break;
            }
        }
        for (SendBird.ChannelHandler channelHandler : SendBird.handlers()) {
            channelHandler.onMessageDeleted(this, messageId);
        }
    }

    /** The server side of a member's send (see receive). */
    public UserMessage receiveUserMessage(String userId, String message, String data, String customType) {
        User sender;
        synchronized (SendBird.class) {
            sender = SendBird.users.get(userId);
            if (sender == null) {
                sender = new User(userId, "", "");
                SendBird.users.put(userId, sender);
            }
        }
        UserMessage userMessage = new UserMessage(url, sender, message, data, customType);
        receive(userMessage);
        return userMessage;
    }

    /** The server side of the dashboard's announcement (see receive). */
    public AdminMessage receiveAdminMessage(String message) {
        AdminMessage adminMessage = new AdminMessage(url, message, null, null);
        receive(adminMessage);
        return adminMessage;
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }
}
