// Stand-in for the SendBird SDK's message base (see SendBird.java). The local cache keeps a
// message as JSON (toJson, createMessage), reactions and thread info included, serialized by
// ByteSerializerKt.
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonArray;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds one chat message with its reaction and thread state, and turns it to and from JSON and
 * bytes. Ids come from a static counter under the class lock: an id of 0 takes the next one, and a
 * larger given id lifts the counter, so after a message with id 500 a new message with id 0 gets
 * 501. Null text, data or custom type become empty strings. A reaction event is taken at a
 * timestamp equal to or newer than the one held, but thread info needs a strictly newer one, and
 * both need the same message id. createMessage picks UserMessage, AdminMessage or FileMessage by
 * the type field and returns null for any other type. buildFromSerializedData reads the channel
 * URL back from the JSON itself and always names the group channel type.
 */
public abstract class BaseMessage implements Cloneable {
    private static long lastMessageId;
    private final long messageId;
    private final String channelUrl;
    private final String message;
    private final String data;
    private final String customType;
    private final long createdAt;
    String requestId = "";
    long updatedAt;
    long parentMessageId;
    boolean replyToChannel;
    boolean autoResendRegistered;
    boolean autoResendable = true;
    int errorCode;
    BaseMessage parentMessage;
    final Map<String, Set<String>> reactions = new LinkedHashMap<>();
    long reactionsUpdatedAt;
    int replyCount;
    long lastRepliedAt;
    long threadInfoUpdatedAt;
    public SendingStatus sendingStatus = SendingStatus.SUCCEEDED;

    public enum SendingStatus {
        NONE("none"), PENDING("pending"), FAILED("failed"), SUCCEEDED("succeeded"), CANCELED("canceled");

        private final String value;

        SendingStatus(String value) { this.value = value; }

        public String getValue() { return value; }

        static SendingStatus from(String value) {
            for (SendingStatus status : values()) if (status.value.equals(value)) return status;
            return NONE;
        }
    }

    BaseMessage(String channelUrl, String message, String data, String customType) {
        this(0, channelUrl, message, data, customType, System.currentTimeMillis());
    }

    /** A messageId of 0 takes the next id. */
    BaseMessage(long messageId, String channelUrl, String message, String data, String customType, long createdAt) {
        synchronized (BaseMessage.class) {
            this.messageId = messageId != 0 ? messageId : ++lastMessageId;
            lastMessageId = Math.max(lastMessageId, this.messageId);
        }
        this.channelUrl = channelUrl;
        this.message = message == null ? "" : message;
        this.data = data == null ? "" : data;
        this.customType = customType == null ? "" : customType;
        this.createdAt = createdAt;
    }

    public long getMessageId() { return messageId; }
    public String getChannelUrl() { return channelUrl; }
    public String getMessage() { return message; }
    public String getData() { return data; }
    public String getCustomType() { return customType; }
    public long getCreatedAt() { return createdAt; }
    public long getUpdatedAt() { return updatedAt; }
    public String getRequestId() { return requestId; }
    public SendingStatus getSendingStatus() { return sendingStatus; }
    public void setSendingStatus(SendingStatus status) { sendingStatus = status; }
    public User getSender() { return null; }
    public long getParentMessageId() { return parentMessageId; }
    public boolean isReplyToChannel() { return replyToChannel; }
    public boolean isParentMessage() { return parentMessageId <= 0; }
    public boolean canBeParentMessage() { return parentMessageId <= 0 && sendingStatus == SendingStatus.SUCCEEDED; }
    public boolean isAutoResendRegistered() { return autoResendRegistered; }
    public void setAutoResendRegistered(boolean registered) { autoResendRegistered = registered; }
    public void setAutoResendable(boolean resendable) { autoResendable = resendable; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    /** True when the parent changed. */
    public boolean applyParentMessage(BaseMessage parent) {
        boolean changed = parentMessage != parent;
        parentMessage = parent;
        return changed;
    }

    /** Takes a newer reaction change for this message; true when it changed the reactions. */
    public synchronized boolean applyReactionEvent(ReactionEvent event) {
        if (event.messageId != messageId || event.updatedAt < reactionsUpdatedAt) return false;
        reactionsUpdatedAt = event.updatedAt;
        Set<String> users = reactions.get(event.key);
        if (users == null) reactions.put(event.key, users = new LinkedHashSet<>());
        boolean changed = event.added ? users.add(event.userId) : users.remove(event.userId);
        if (users.isEmpty()) reactions.remove(event.key);
        return changed;
    }

    /** Takes newer thread info for this message; true when it changed it. */
    public synchronized boolean applyThreadInfoUpdateEvent(ThreadInfoUpdateEvent event) {
        if (event.targetMessageId != messageId || event.updatedAt <= threadInfoUpdatedAt) return false;
        threadInfoUpdatedAt = event.updatedAt;
        replyCount = event.replyCount;
        lastRepliedAt = event.lastRepliedAt;
        return true;
    }

    /** Without parent message info in the filter, the parent is dropped. */
    public void filterPayload(MessagePayloadFilter filter) {
        if (!filter.shouldIncludeParentMessageInfo()) parentMessage = null;
    }

    public void applyMessagePayloadFilter(MessagePayloadFilter filter) {
        filterPayload(filter);
    }

    public static BaseMessage clone(BaseMessage message) {
        try {
            return (BaseMessage) message.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("type", BaseChannel.MessageTypeFilter.of(this).value());
        obj.addProperty("message_id", messageId);
        obj.addProperty("channel_url", channelUrl);
        obj.addProperty("message", message);
        obj.addProperty("data", data);
        obj.addProperty("custom_type", customType);
        obj.addProperty("created_at", createdAt);
        obj.addProperty("updated_at", updatedAt);
        obj.addProperty("request_id", requestId);
        obj.addProperty("sending_status", sendingStatus.getValue());
        obj.addProperty("parent_message_id", parentMessageId);
        obj.addProperty("is_reply_to_channel", replyToChannel);
        obj.addProperty("auto_resend_registered", autoResendRegistered);
        JsonArray reactionArray = new JsonArray();
        for (Map.Entry<String, Set<String>> entry : reactions.entrySet()) {
            for (String userId : entry.getValue()) {
                JsonObject reaction = new JsonObject();
                reaction.addProperty("key", entry.getKey());
                reaction.addProperty("user_id", userId);
                reactionArray.add(reaction);
            }
        }
        obj.add("reactions", reactionArray);
        obj.addProperty("reactions_updated_at", reactionsUpdatedAt);
        obj.addProperty("reply_count", replyCount);
        obj.addProperty("last_replied_at", lastRepliedAt);
        obj.addProperty("thread_info_updated_at", threadInfoUpdatedAt);
        User sender = getSender();
        if (sender != null) obj.add("user", sender.toJson());
        return obj;
    }

    /** The message that the JSON describes, or null when it has no known type. */
    public static BaseMessage createMessage(JsonElement el, String channelUrl, BaseChannel.ChannelType channelType) {
        JsonObject obj = el.getAsJsonObject();
        if (!obj.has("type")) return null;
        String type = obj.get("type").getAsString();
        long id = obj.get("message_id").getAsLong();
        String text = obj.get("message").getAsString();
        String data = obj.has("data") ? obj.get("data").getAsString() : null;
        String customType = obj.has("custom_type") ? obj.get("custom_type").getAsString() : null;
        long createdAt = obj.get("created_at").getAsLong();
        BaseMessage message;
        if (type.equals(BaseChannel.MessageTypeFilter.USER.value())) {
            message = new UserMessage(id, channelUrl, new User(obj.get("user")), text, data, customType, createdAt);
        } else if (type.equals(BaseChannel.MessageTypeFilter.ADMIN.value())) {
            message = new AdminMessage(id, channelUrl, text, data, customType, createdAt);
        } else if (type.equals(BaseChannel.MessageTypeFilter.FILE.value())) {
            message = new FileMessage(id, channelUrl, text, data, customType, createdAt);
        } else {
            return null;
        }
        if (obj.has("updated_at")) message.updatedAt = obj.get("updated_at").getAsLong();
        if (obj.has("request_id")) message.requestId = obj.get("request_id").getAsString();
        if (obj.has("sending_status")) message.sendingStatus = SendingStatus.from(obj.get("sending_status").getAsString());
        if (obj.has("parent_message_id")) message.parentMessageId = obj.get("parent_message_id").getAsLong();
        if (obj.has("is_reply_to_channel")) message.replyToChannel = obj.get("is_reply_to_channel").getAsBoolean();
        if (obj.has("auto_resend_registered")) message.autoResendRegistered = obj.get("auto_resend_registered").getAsBoolean();
        if (obj.has("reactions")) {
            for (JsonElement reaction : obj.get("reactions").getAsJsonArray()) {
                String key = reaction.getAsJsonObject().get("key").getAsString();
                if (!message.reactions.containsKey(key)) message.reactions.put(key, new LinkedHashSet<String>());
                message.reactions.get(key).add(reaction.getAsJsonObject().get("user_id").getAsString());
            }
            message.reactionsUpdatedAt = obj.get("reactions_updated_at").getAsLong();
        }
        if (obj.has("thread_info_updated_at")) {
            message.replyCount = (int) obj.get("reply_count").getAsLong();
            message.lastRepliedAt = obj.get("last_replied_at").getAsLong();
            message.threadInfoUpdatedAt = obj.get("thread_info_updated_at").getAsLong();
        }
        return message;
    }

    public byte[] serialize() {
        return ByteSerializerKt.encodeToBytes(toJson());
    }

    public static BaseMessage buildFromSerializedData(byte[] data) {
        JsonObject obj = data == null ? null : ByteSerializerKt.decodeJsonObject(data);
        return obj == null ? null : createMessage(obj, obj.get("channel_url").getAsString(), BaseChannel.ChannelType.GROUP);
    }
}
