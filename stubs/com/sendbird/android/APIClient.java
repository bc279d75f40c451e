// Stand-in for the SendBird SDK's REST client and the server's answers (see SendBird.java): pages
// of a group channel's messages around a time, and the huge-gap check, as JSON.
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonArray;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class APIClient {
    /** A gap side holding more than this many pages is huge: the collection reloads instead. */
    static final int HUGE_GAP_PAGES = 10;
    private static final APIClient instance = new APIClient();

    public static APIClient getInstance() {
        return instance;
    }

    /** Set once a connection has been made. */
    public String getApiKey() {
        return Connection.getFirstConnectedAt() == Long.MAX_VALUE ? null : SendBird.getApplicationId();
    }

    /** The channel's messages that pass the params, oldest first. */
    private static List<BaseMessage> passing(BaseChannel channel, MessageListParams params) {
        List<BaseMessage> result = new ArrayList<>();
        synchronized (channel) {
            for (BaseMessage message : channel.messages) {
                if (params == null || params.belongsTo(message)) result.add(message);
            }
        }
        return result;
    }

    /** Up to prev messages before ts and next after it, and those at ts besides when inclusive, oldest first. */
    JsonArray messagesAround(BaseChannel channel, long ts, int prev, int next, boolean inclusive, MessageListParams params) {
        List<BaseMessage> before = new ArrayList<>();
        List<BaseMessage> at = new ArrayList<>();
        List<BaseMessage> after = new ArrayList<>();
        for (BaseMessage message : passing(channel, params)) {
            if (message.getCreatedAt() < ts) before.add(message);
            else if (message.getCreatedAt() > ts) after.add(message);
            else if (inclusive) at.add(message);
        }
        JsonArray array = new JsonArray();
        for (BaseMessage message : before.subList(Math.max(0, before.size() - prev), before.size())) array.add(message.toJson());
        for (BaseMessage message : at) array.add(message.toJson());
        for (BaseMessage message : after.subList(0, Math.min(next, after.size()))) array.add(message.toJson());
        return array;
    }

    public JsonElement getMessagesByTimestamp(boolean isOpenChannel, String channelUrl, long parentMessageId, String token, long ts,
            int prev, int next, boolean inclusive, boolean reverse, String messageType, Collection<String> customTypes,
            Collection<String> senderUserIds, boolean showSubchannelMessagesOnly, MessagePayloadFilter payloadFilter,
            ReplyTypeFilter replyTypeFilter, boolean checkingContinuousMessages) throws SendBirdException {
        GroupChannel channel = GroupChannel.serverChannel(channelUrl);
        MessageListParams filter = MessageListParams.create(prev, next);
        if (messageType != null) filter.messageType = BaseChannel.MessageTypeFilter.valueOf(messageType.toUpperCase(Locale.US));
        if (customTypes != null) filter.customTypes = customTypes;
        if (senderUserIds != null) filter.senderUserIds = new ArrayList<>(senderUserIds);
        filter.replyTypeFilter = replyTypeFilter;
        JsonObject result = new JsonObject();
        result.add("messages", messagesAround(channel, ts, prev, next, inclusive, filter));
        return result;
    }

    /**
     * The messages in each side of the gap, up to a page each, with whether more remain; a side
     * holding more than HUGE_GAP_PAGES pages makes the gap huge.
     */
    public JsonElement checkHugeGap(MessageListParams params, HugeGapParams gap) throws SendBirdException {
        GroupChannel channel = GroupChannel.serverChannel(gap.getChannelUrl());
        List<BaseMessage> prev = new ArrayList<>();
        List<BaseMessage> next = new ArrayList<>();
        for (BaseMessage message : passing(channel, params)) {
            long ts = message.getCreatedAt();
            if (ts >= gap.getPrevStartTs() && ts <= gap.getPrevEndTs()) prev.add(message);
            if (ts >= gap.getNextStartTs() && ts <= gap.getNextEndTs()) next.add(message);
        }
        JsonObject result = new JsonObject();
        int prevPage = Math.max(1, params.getPreviousResultSize());
        int nextPage = Math.max(1, params.getNextResultSize());
        boolean huge = prev.size() > HUGE_GAP_PAGES * prevPage || next.size() > HUGE_GAP_PAGES * nextPage;
        result.addProperty("is_huge_gap", huge);
        if (huge) return result;
        JsonArray prevArray = new JsonArray();
        for (BaseMessage message : prev.subList(Math.max(0, prev.size() - prevPage), prev.size())) prevArray.add(message.toJson());
        JsonArray nextArray = new JsonArray();
        for (BaseMessage message : next.subList(0, Math.min(nextPage, next.size()))) nextArray.add(message.toJson());
        result.add("prev_messages", prevArray);
        result.addProperty("prev_hasmore", prev.size() > prevPage);
        result.add("next_messages", nextArray);
        result.addProperty("next_hasmore", next.size() > nextPage);
        return result;
    }
}
