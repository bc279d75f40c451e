// Stand-in for the SendBird SDK's query of the current user's group channels (see GroupChannel.java):
// pages through them in the query's order; the token is the offset of the next page.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupChannelListQuery {
    public enum Order {
        LATEST_LAST_MESSAGE(0), CHRONOLOGICAL(1), CHANNEL_NAME_ALPHABETICAL(2), METADATA_VALUE_ALPHABETICAL(3);

        private final int value;

        Order(int value) { this.value = value; }

        public int getValue() { return value; }

        /** Newest first for the time orders, A to Z for the name orders. */
        public SortOrder getChannelSortOrder() {
            return this == LATEST_LAST_MESSAGE || this == CHRONOLOGICAL ? SortOrder.DESC : SortOrder.ASC;
        }

        public static Order from(int value) {
            for (Order order : values()) if (order.value == value) return order;
            return LATEST_LAST_MESSAGE;
        }
    }

    private String token;
    private boolean hasNext = true;
    private boolean loading;
    private int limit = 20;
    private Order order = Order.LATEST_LAST_MESSAGE;
    private String metaDataOrderKeyFilter;

    GroupChannelListQuery(String token) {
        this.token = token;
    }

    public GroupChannelListQuery copy() {
        GroupChannelListQuery query = new GroupChannelListQuery(token);
        query.limit = limit;
        query.order = order;
        query.metaDataOrderKeyFilter = metaDataOrderKeyFilter;
        return query;
    }

    public synchronized String getToken() { return token; }
    public synchronized void setToken(String token) { this.token = token; }
    public synchronized boolean hasNext() { return hasNext; }
    public synchronized void setHasNext(boolean hasNext) { this.hasNext = hasNext; }
    public synchronized boolean isLoading() { return loading; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public Order getOrder() { return order; }
    public void setOrder(Order order) { this.order = order; }
    public String getMetaDataOrderKeyFilter() { return metaDataOrderKeyFilter; }
    public void setMetaDataOrderKeyFilter(String key) { metaDataOrderKeyFilter = key; }

    /** The current user's channels. */
    public boolean belongsTo(GroupChannel channel) {
        // Only joined channels count here. The SendBird SDK's query, with its default member-state
        // filter, also returns channels that the current user has been invited to.
        return channel.getMyMemberState() == Member.MemberState.JOINED;
    }

    /** The next page; an empty token starts from the first. */
    public List<GroupChannel> nextBlocking() throws SendBirdException {
        int offset;
        synchronized (this) {
            try {
                offset = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
            } catch (NumberFormatException e) {
                throw new SendBirdException("Invalid token", 400111);
            }
            loading = true;
        }
        List<GroupChannel> channels = new ArrayList<>();
        synchronized (SendBird.class) {
            for (GroupChannel channel : SendBird.groupChannels.values()) {
                if (belongsTo(channel)) channels.add(channel);
            }
        }
        Collections.sort(channels, new Comparator<GroupChannel>() {
            @Override
            public int compare(GroupChannel a, GroupChannel b) {
                return GroupChannel.compareTo(a, b, order, order.getChannelSortOrder());
            }
        });
        int end = Math.min(channels.size(), offset + limit);
        List<GroupChannel> page = new ArrayList<>(channels.subList(Math.min(offset, end), end));
        synchronized (this) {
            token = String.valueOf(end);
            hasNext = end < channels.size();
            loading = false;
        }
        return page;
    }
}
