// Stand-in for the SendBird SDK's group channel and its server side (see SendBird.java): a channel
// of members that SendBird.groupChannels holds by URL. It keeps its messages (BaseChannel), answers
// message pages and change logs from them, and carries the local cache's state: the message chunk
// already synced and the dirty flag. The local cache keeps it as JSON (toJson, update).
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonArray;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupChannel extends BaseChannel {
    final Set<String> members = new LinkedHashSet<>();
    long createdAt = System.currentTimeMillis();
    String name = "";
    String customType = "";
    boolean isSuper;
    int unreadMessageCount;
    int unreadMentionCount;
    private MessageChunk messageChunk;

    public interface GroupChannelGetHandler { void onResult(GroupChannel channel, SendBirdException e); }

    GroupChannel(String url) {
        super(url);
    }

    /** The channel that the JSON describes (see toJson). */
    GroupChannel(JsonElement el) {
        this(el.getAsJsonObject().get("channel_url").getAsString());
        update(el);
    }

    /** The channel of that URL, as the server holds it. */
    static GroupChannel serverChannel(String channelUrl) throws SendBirdException {
        GroupChannel channel;
        synchronized (SendBird.class) {
            channel = SendBird.groupChannels.get(channelUrl);
        }
        if (channel == null) throw new SendBirdException("Channel not found", 400201);
        return channel;
    }

    public static void fetchChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel;
        try {
            channel = serverChannel(channelUrl);
        } catch (SendBirdException e) {
            handler.onResult(null, e);
            return;
        }
        handler.onResult(channel, null);
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery(null);
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery(String token) {
        return new GroupChannelListQuery(token);
    }

    /** Below 0 when a comes first in the order; DESC turns the order round. */
    public static int compareTo(GroupChannel a, GroupChannel b, GroupChannelListQuery.Order order, SortOrder sortOrder) {
        int result;
        switch (order) {
            case CHANNEL_NAME_ALPHABETICAL:
                result = a.getName().compareTo(b.getName());
                break;
            case LATEST_LAST_MESSAGE:
                result = Long.compare(a.lastActivityAt(), b.lastActivityAt());
                break;
            default:
                result = Long.compare(a.getCreatedAt(), b.getCreatedAt());
                break;
        }
        return sortOrder == SortOrder.DESC ? -result : result;
    }

    private long lastActivityAt() {
        BaseMessage last = getLastMessage();
        return last != null ? last.getCreatedAt() : createdAt;
    }

    public long getCreatedAt() { return createdAt; }
    public String getName() { return name; }
    public String getCustomType() { return customType; }
    public boolean isSuper() { return isSuper; }
    public synchronized int getMemberCount() { return members.size(); }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public int getUnreadMentionCount() { return unreadMentionCount; }

    public synchronized BaseMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized Member.MemberState getMyMemberState() {
        User user = SendBird.getCurrentUser();
        return user != null && members.contains(user.getUserId()) ? Member.MemberState.JOINED : Member.MemberState.NONE;
    }

    public boolean canSyncMessages() {
        return isCacheable() && getMyMemberState() == Member.MemberState.JOINED;
    }

    /** A sync starts from the chunk the cache holds; the stand-in has nothing more to set up. */
    public void prepareMessageSync() {
    }

    public synchronized MessageChunk getMessageChunk() { return messageChunk; }

    /**
     * Takes a chunk in, merged with the one held when the two meet or overlap; false when it is
     * null or lies apart from the held one.
     */
    public synchronized boolean updateMessageChunk(MessageChunk chunk) {
        if (chunk == null) return false;
        if (messageChunk == null) {
            messageChunk = chunk;
            return true;
        }
        if (chunk.getLatestTs() < messageChunk.getOldestTs() || chunk.getOldestTs() > messageChunk.getLatestTs()) return false;
        if (chunk.getOldestTs() < messageChunk.getOldestTs()) {
            messageChunk.setOldestTs(chunk.getOldestTs());
            messageChunk.setPrevSyncDone(chunk.getPrevSyncDone());
        }
        messageChunk.setLatestTs(Math.max(messageChunk.getLatestTs(), chunk.getLatestTs()));
        return true;
    }

    public synchronized void resetMessageChunk() { messageChunk = null; }

    /** The newest time that the synced chunk reaches, 0 without one. */
    public synchronized long getLastSyncedTs() { return messageChunk != null ? messageChunk.getLatestTs() : 0L; }

    /** Messages before this time are hidden from the user; the stand-in hides none. */
    public long getMessageOffsetTimestamp() { return 0L; }

    /** The channel type that a huge-gap check names. */
    public BaseChannel.ChannelType getGapCheckOption() { return BaseChannel.ChannelType.GROUP; }

    public JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("channel_url", getUrl());
        obj.addProperty("created_at", createdAt);
        obj.addProperty("name", name);
        obj.addProperty("custom_type", customType);
        obj.addProperty("is_super", isSuper);
        obj.addProperty("unread_message_count", unreadMessageCount);
        obj.addProperty("unread_mention_count", unreadMentionCount);
        BaseMessage last = getLastMessage();
        if (last != null) obj.add("last_message", last.toJson());
        return obj;
    }

    /** Takes the fields that the JSON holds. */
    @Override
    public synchronized void update(JsonElement el) {
        JsonObject obj = el.getAsJsonObject();
        if (obj.has("created_at")) createdAt = obj.get("created_at").getAsLong();
        if (obj.has("name")) name = obj.get("name").getAsString();
        if (obj.has("custom_type")) customType = obj.get("custom_type").getAsString();
        if (obj.has("is_super")) isSuper = obj.get("is_super").getAsBoolean();
        if (obj.has("unread_message_count")) unreadMessageCount = (int) obj.get("unread_message_count").getAsLong();
        if (obj.has("unread_mention_count")) unreadMentionCount = (int) obj.get("unread_mention_count").getAsLong();
        if (obj.has("last_message") && messages.isEmpty()) {
            BaseMessage last = BaseMessage.createMessage(obj.get("last_message"), getUrl(), p());
            if (last != null) messages.add(last);
        }
    }

    public byte[] serialize() {
        return ByteSerializerKt.encodeToBytes(toJson());
    }

    public static GroupChannel buildFromSerializedData(byte[] data) {
        JsonObject obj = data == null ? null : ByteSerializerKt.decodeJsonObject(data);
        if (obj == null) return null;
        return new GroupChannel(obj);
    }
}
