// Stand-in for the SendBird SDK's channel table access: rows of DatabaseManager's
// sendbird_channel_table, each channel kept whole in serialized_data, its synced message chunk in
// the synced_range columns.
package com.sendbird.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sendbird.android.db.GroupChannelDao;

import java.util.ArrayList;
import java.util.List;

public final class GroupChannelDaoImpl extends ContentProvider implements GroupChannelDao {
    private static final String TABLE = "sendbird_channel_table";

    public GroupChannelDaoImpl(SQLiteDatabase writer, SQLiteDatabase reader) {
        super(writer, reader);
    }

    static ContentValues toContentValues(GroupChannel channel) {
        ContentValues values = new ContentValues();
        values.put("channel_url", channel.getUrl());
        values.put("created_at", channel.getCreatedAt());
        values.put("custom_type", channel.getCustomType());
        values.put("member_count", channel.getMemberCount());
        values.put("channel_name", channel.getName());
        BaseMessage lastMessage = channel.getLastMessage();
        values.put("has_last_message", lastMessage != null);
        values.put("last_message_ts", lastMessage != null ? lastMessage.getCreatedAt() : channel.getCreatedAt());
        MessageChunk chunk = channel.getMessageChunk();
        values.put("synced_range_oldest", chunk != null ? chunk.getOldestTs() : null);
        values.put("synced_range_latest", chunk != null ? chunk.getLatestTs() : null);
        values.put("synced_range_prev_done", chunk != null && chunk.getPrevSyncDone());
        values.put("serialized_data", channel.serialize());
        return values;
    }

    private static final String[] COLUMNS = {"serialized_data", "synced_range_oldest", "synced_range_latest", "synced_range_prev_done"};

    /** The stored channel with the message chunk that its row holds, or null when unreadable. */
    static GroupChannel readChannel(Cursor cursor) {
        GroupChannel channel = GroupChannel.buildFromSerializedData(cursor.getBlob(0));
        if (channel != null && !cursor.isNull(1)) {
            channel.updateMessageChunk(new MessageChunk(cursor.getLong(1), cursor.getLong(2), cursor.getInt(3) == 1));
        }
        return channel;
    }

    @Override
    public List<GroupChannel> fetchAll() {
        List<GroupChannel> channels = new ArrayList<>();
        Cursor cursor = query(TABLE, COLUMNS, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                GroupChannel channel = readChannel(cursor);
                if (channel != null) channels.add(channel);
            }
        } finally {
            cursor.close();
        }
        return channels;
    }

    @Override
    public GroupChannel getLatestChannel(GroupChannelListQuery.Order order) {
        String orderBy;
        switch (order) {
            case LATEST_LAST_MESSAGE: orderBy = "last_message_ts DESC"; break;
            case CHANNEL_NAME_ALPHABETICAL: orderBy = "channel_name ASC"; break;
            default: orderBy = "created_at DESC"; break;
        }
        Cursor cursor = query(TABLE, COLUMNS, null, null, orderBy, "1");
        try {
            return cursor.moveToFirst() ? readChannel(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public long upsert(GroupChannel channel) {
        return getWriter().insertWithOnConflict(TABLE, null, toContentValues(channel), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public boolean upsertAll(List<? extends BaseChannel> channels) {
        getWriter().beginTransaction();
        try {
            for (BaseChannel channel : channels) {
                if (channel instanceof GroupChannel) upsert((GroupChannel) channel);
            }
            getWriter().setTransactionSuccessful();
            return true;
        } finally {
            getWriter().endTransaction();
        }
    }

    @Override
    public long update(GroupChannel channel) {
        return update(TABLE, toContentValues(channel), "channel_url = ?", new String[]{channel.getUrl()});
    }

    @Override
    public int delete(String channelUrl) {
        return delete(TABLE, "channel_url = ?", new String[]{channelUrl});
    }

    @Override
    public int deleteAll(List<String> channelUrls) {
        int count = 0;
        for (String url : channelUrls) count += delete(url);
        return count;
    }

    @Override
    public void clear() {
        delete(TABLE, null, null);
    }
}
