/*
 * Stores chat messages in one SQLite table keyed by message id plus request id, and rebuilds them
 * from each row's serialized_data blob. Writes go through upsert. It first clears unsent copies of
 * a message that has now succeeded, then inserts the row or, on a key clash, updates it only when
 * the stored copy is not newer. List reads start from buildStatusQuery, whose where clause opens
 * with a sending-status test, and applyListParams and the loaders append further AND clauses to
 * it. Several methods wrap their work in a writer transaction, and upsert opens its own
 * transaction even when called from methods here that already hold one.
 */
package com.sendbird.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.db.MessageDao;
import com.sendbird.android.log.Logger;
import com.sendbird.android.log.Tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Implements MessageDao on the ContentProvider base class. The constructor hands the writer and
 * reader databases to it, and every method here uses its query, delete, update and insert helpers.
 */
public final class MessageDbProvider extends ContentProvider implements MessageDao {
    /**
     * Projection used by the counting queries; it includes serialized_data, so a row fetched with
     * it can also be passed to readMessage.
     */
    public static final String[] COLUMNS = {
        "channel_url",
        "message_id",
        "request_id",

        /// Common Properties.
        "created_at",
        "updated_at",
        "sending_status",
        "custom_type",
        "sender_user_id",
        "message_type",  /// e.g. USER / FILE / ADMIN

        /// Additional properties.
        "parent_message_id",  /// if 0, means it is not a thread-reply message.
        "is_reply_to_channel",
        "auto_resend_registered",
        "poll_id",
        /// Serialized data
        "serialized_data",
    };

    /**
     * The composite primary key lets one request id sit in several rows under different message
     * ids, which is why upsert clears stale unsent rows before inserting. Columns not supplied on
     * insert take the defaults here, such as sending_status 'none' and parent_message_id 0.
     */
    public static String MESSAGE_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS sendbird_message_table ("
                    + "channel_url TEXT, "
                    + "message_id INTEGER, "
                    + "request_id INTEGER, "
                    + "created_at INTEGER NOT NULL, "
                    + "updated_at INTEGER DEFAULT 0, "
                    + "sending_status TEXT DEFAULT 'none', "
                    + "custom_type TEXT, "
                    + "sender_user_id TEXT, "
                    + "message_type TEXT, "
                    + "parent_message_id INTEGER DEFAULT 0, "
                    + "is_reply_to_channel INTEGER DEFAULT 0, "
                    + "poll_id INTEGER DEFAULT 0, "
                    + "serialized_data BLOB, "
                    + "auto_resend_registered INTEGER DEFAULT 0, "
                    + "PRIMARY KEY (message_id, request_id))";

    public static String MESSAGE_TABLE_DROP = "DROP TABLE " +
            "IF EXISTS sendbird_message_table;";

    /**
     * Appends the list filters to a builder that must already hold a where condition, since every
     * clause added here starts with " AND ". buildMessageQuery supplies that condition through
     * buildStatusQuery. The builder is changed in place and returned for chaining.
     */
    @NonNull
    public final SQLiteQueryBuilder applyListParams(@NonNull SQLiteQueryBuilder qb, @NonNull MessageListParams params) {
        final Collection<String> customTypes = params.getCustomTypes();
        // An empty custom-type collection, or one containing "*", adds no filter; otherwise rows
        // need a non-null custom_type inside the set.
        if (!customTypes.isEmpty() && !customTypes.contains("*")) {
            qb.appendWhere(" AND ");
            qb.appendWhere("custom_type IS NOT NULL AND custom_type IN " + ContentProvider.toInClause(new ArrayList<>(customTypes)));
        }

        final List<String> senderUserIds = params.getSenderUserIds();
        // A null sender list means any sender; a non-null list limits rows to those user ids.
        if (senderUserIds != null) {
            qb.appendWhere(" AND ");
            qb.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN " + ContentProvider.toInClause(senderUserIds));
        }

        final BaseChannel.MessageTypeFilter messageType = params.getMessageType();
        // Null and ALL both skip the filter; any other value is compared as an escaped string
        // literal against the stored message_type.
        if (messageType != null && messageType != BaseChannel.MessageTypeFilter.ALL) {
            qb.appendWhere(" AND ");
            qb.appendWhere("message_type = ");
            qb.appendWhereEscapeString(messageType.value());
        }

        final ReplyTypeFilter replyTypeFilter = params.getReplyTypeFilter();
        // The switch reads the value directly, so params must return a non-null reply type filter.
        switch (replyTypeFilter) {
            // NONE keeps only top-level messages, meaning those with parent_message_id 0 or below.
            case NONE:
                qb.appendWhere(" AND ");
                qb.appendWhere("parent_message_id <= 0");
                break;
            // Keeps top-level messages plus thread replies flagged to also show in the channel;
            // the parentheses stop the OR from escaping the earlier AND clauses.
            case ONLY_REPLY_TO_CHANNEL:
                qb.appendWhere(" AND ");
                qb.appendWhere("(");
                qb.appendWhere("parent_message_id <= 0");
                qb.appendWhere(" OR ");
                qb.appendWhere("is_reply_to_channel = 1");
                qb.appendWhere(")");
                break;
            default:
                // Return all messages. No need to filter.
                break;
        }
        return qb;
    }

    /**
     * Starts a query on the message table filtered by the escaped status value and, when channel
     * is non-null, by its URL; a null channel matches every channel.
     */
    @NonNull
    public final SQLiteQueryBuilder buildStatusQuery(@Nullable BaseChannel channel, @NonNull BaseMessage.SendingStatus status) {
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("sendbird_message_table");

        // Where sending status
        qb.appendWhere("sending_status = ");
        qb.appendWhereEscapeString(status.getValue());

        if (channel != null) {
            qb.appendWhere(" AND ");
            qb.appendWhere("channel_url = ");
            qb.appendWhereEscapeString(channel.getUrl());
        }
        return qb;
    }

    @Override
    public void clear() {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::clear()");
        // A null where clause deletes every row in the table.
        this.delete("sendbird_message_table", null, null);
    }

    /**
     * Counts by fetching every row with the full projection and reading the cursor size; a null
     * cursor gives 0.
     */
    @Override
    public int count() {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::count()");
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.query("sendbird_message_table", COLUMNS, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public int countIn(@NonNull String channelUrl) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::count()");
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.query("sendbird_message_table", COLUMNS, "channel_url = ?", new String[]{channelUrl}, null, null);
            if (cursor != null) {
                count = cursor.getCount();
                Logger.dt(Tag.DB, ">> MessageDaoImpl::count(). count: %s", count);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Fixes the status to SUCCEEDED before adding the list params, so loadMessages never returns
     * pending or failed rows.
     */
    @NonNull
    public final SQLiteQueryBuilder buildMessageQuery(@Nullable BaseChannel channel, @NonNull MessageListParams params) {
        return applyListParams(buildStatusQuery(channel, BaseMessage.SendingStatus.SUCCEEDED), params);
    }

    /**
     * Removes every row with this message id, in any channel and with any request id.
     */
    @Override
    public int delete(long messageId) {
        Logger.dt(Tag.DB, "delete messageId: %s", messageId);
        return this.delete("sendbird_message_table", "message_id = ?", new String[]{String.valueOf(messageId)});
    }

    @Override
    public int deleteAll(@NonNull String channelUrl) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=%s", channelUrl);
        return this.delete("sendbird_message_table", "channel_url = ?", new String[]{channelUrl});
    }

    @Override
    public int deleteAllBefore(String channelUrl, long ts) {
        Logger.dt(Tag.DB, "deleteAllBefore() in channel: %s, ts: %s", channelUrl, ts);
        final int affectedRows = this.delete("sendbird_message_table", "channel_url =? AND created_at <= ?",
            new String[]{channelUrl, String.valueOf(ts)});
        Logger.dt(Tag.DB, "deleteAllBefore(). affectedRows: %s", affectedRows);
        return affectedRows;
    }

    @Override
    public int deleteAllByIds(@NonNull List<Long> messageIds) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::deleteAllByIds(), size=%s", messageIds.size());
        if (messageIds.isEmpty()) return 0;
        int affectedRowCount = 0;
        try {
            getWriter().beginTransaction();
            for (long messageId : messageIds) {
                // The id is a long, so concatenating it into the clause can only yield a number.
                final int affectedRows = super.delete("sendbird_message_table", "message_id=" + messageId, null);
                Logger.dt(Tag.DB, "deleteAllByIds(). [%s] affectedRows : %s", messageId, affectedRows);
                affectedRowCount += affectedRows;
            }
            getWriter().setTransactionSuccessful();
        } finally {
            getWriter().endTransaction();
        }
        return affectedRowCount;
    }

    @Override
    public boolean deleteAllFailedMessages(@NonNull BaseChannel channel) {
        Logger.dt(Tag.DB, "deleteAllFailedMessages in channel: %s", channel.getUrl());
        final int affectedRows = delete("sendbird_message_table",
            "channel_url=? AND sending_status=?",
            new String[]{channel.getUrl(), BaseMessage.SendingStatus.FAILED.getValue()});
        return affectedRows >= 1;
    }

    @Override
    @NonNull
    public List<String> deleteFailedMessages(@NonNull BaseChannel channel, @NonNull List<BaseMessage> messageList) {
        Logger.dt(Tag.DB, "deleteFailedMessages in channel: %s, messages: %s", channel.getUrl(), messageList.size());
        List<String> deletedRequestIds = new ArrayList<>();
        for (BaseMessage msg : messageList) {
            if (deleteFailedMessage(channel, msg)) {
                deletedRequestIds.add(msg.getRequestId());
            }
        }
        return deletedRequestIds;
    }

    @Override
    @NonNull
    public List<BaseMessage> deleteInvalidAndLoadAllPendingMessages() {
        Logger.dt(Tag.DB, "deleteInvalidAndLoadAllPendingMessages");
        getWriter().beginTransaction();
        try {
            final List<BaseMessage> pendingMessages = loadAllPendingMessages();
            final long now = System.currentTimeMillis();
            // 72 hours in milliseconds: 1000 × 60 × 60 × 72 = 259,200,000.
            final long seventyTwoHours = 1000L * 60L * 60L * 72L;
            for (BaseMessage pendingMessage : pendingMessages) {
                // A pending message not registered for auto resend is stored as FAILED with a
                // fixed error code; working on a clone leaves the loaded object unchanged.
                if (!pendingMessage.isAutoResendRegistered()) {
                    BaseMessage failedMessage = BaseMessage.clone(pendingMessage);
                    failedMessage.setSendingStatus(BaseMessage.SendingStatus.FAILED);
                    failedMessage.setErrorCode(800180);
                    upsert(failedMessage);
                } else if (pendingMessage.getCreatedAt() < now - seventyTwoHours) {
                    BaseMessage failedMessage = BaseMessage.clone(pendingMessage);
                    failedMessage.setSendingStatus(BaseMessage.SendingStatus.FAILED);
                    failedMessage.setAutoResendRegistered(false);
                    upsert(failedMessage);
                }
            }
            // Reading again after the updates returns only the pending messages that survived,
            // which are registered ones no older than the cutoff.
            final List<BaseMessage> filteredPendingMessage = loadAllPendingMessages();
            getWriter().setTransactionSuccessful();
            return filteredPendingMessage;
        } finally {
            getWriter().endTransaction();
        }
    }

    @Override
    @NonNull
    public List<Boolean> deleteLocalMessages(@NonNull List<BaseMessage> messages) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::deleteLocalMessages()");
        getWriter().beginTransaction();
        try {
            final List<Boolean> result = new ArrayList<>();
            for (BaseMessage message : messages) {
                result.add(deleteSucceededMessage(message));
            }
            getWriter().setTransactionSuccessful();
            return result;
        } finally {
            getWriter().endTransaction();
        }
    }

    /**
     * Rebuilds a message from the serialized_data column, so the cursor's projection must include
     * it. The result may be null; queryMessages and updateChildMessages skip such rows.
     */
    public BaseMessage readMessage(Cursor cursor) {
        return BaseMessage.buildFromSerializedData(cursor.getBlob(cursor.getColumnIndex("serialized_data")));
    }

    /**
     * Acts only when the message itself is FAILED. Matching on channel, request id and FAILED
     * status leaves a stored row with the same request id in another state untouched.
     */
    public final boolean deleteFailedMessage(BaseChannel channel, BaseMessage msg) {
        Logger.dt(Tag.DB, "deleteFailedMessage in channel: %s, messageId: %s, requestId: %s", channel.getUrl(), msg.getMessageId(), msg.getRequestId());
        if (msg.getSendingStatus() == BaseMessage.SendingStatus.FAILED) {
            final int affectedRows = delete("sendbird_message_table",
                "channel_url=? AND request_id=? AND sending_status=?",
                new String[]{channel.getUrl(), msg.getRequestId(), BaseMessage.SendingStatus.FAILED.getValue()});
            return affectedRows >= 1;
        }
        return false;
    }

    /**
     * For a SUCCEEDED message, deletes the stored rows with the same request id that are not SUCCEEDED.
     * Returns true only if the message is SUCCEEDED and at least one row was deleted.
     */
    public final boolean deleteSucceededMessage(BaseMessage message) {
        // Example: a message that is now SUCCEEDED removes a PENDING row stored under another
        // message id with the same request id, which the composite key would otherwise keep beside
        // the new row.
        if (message.getSendingStatus() == BaseMessage.SendingStatus.SUCCEEDED) {
            final int affectedRows = delete("sendbird_message_table",
                "request_id=? AND NOT sending_status=?",
                new String[]{message.getRequestId(), BaseMessage.SendingStatus.SUCCEEDED.getValue()});
            return affectedRows >= 1;
        }
        return false;
    }

    @Override
    @Nullable
    public BaseMessage get(long messageId) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::getMessage()");
        Cursor cursor = null;
        try {
            cursor = this.query("sendbird_message_table", new String[]{"serialized_data"},
                "message_id = ?", new String[]{String.valueOf(messageId)}, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                return readMessage(cursor);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public int getCountInChunk(@NonNull GroupChannel channel) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::getChunkMessageCount(%s). chunk=%s", channel.getUrl(), channel.getMessageChunk());
        if (channel.getMessageChunk() == null) return 0;
        final MessageChunk chunk = channel.getMessageChunk();

        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.query("sendbird_message_table",
                COLUMNS,
                "channel_url = ? AND created_at >= ? AND created_at <= ?",
                new String[]{channel.getUrl(), String.valueOf(chunk.getOldestTs()), String.valueOf(chunk.getLatestTs())},
                null,
                null);
            if (cursor != null) {
                count = cursor.getCount();
                Logger.dt(Tag.DB, ">> MessageDaoImpl::getChunkMessageCount(). count: %s", count);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    @Nullable
    public BaseMessage getOldestMessage() {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::getOldestMessage()");
        Cursor cursor = null;

        try {
            cursor = this.query("sendbird_message_table", new String[]{"serialized_data"},
                null, null, "created_at ASC", String.valueOf(1));
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                return readMessage(cursor);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    @NonNull
    public final String getMessageTypeValue(@NonNull BaseMessage message) {
        if (message instanceof UserMessage) {
            return BaseChannel.MessageTypeFilter.USER.value();
        } else if (message instanceof FileMessage) {
            return BaseChannel.MessageTypeFilter.FILE.value();
        } else {
            return BaseChannel.MessageTypeFilter.ADMIN.value();
        }
    }

    @NonNull
    public final List queryMessages(SQLiteQueryBuilder qb, String order, int limitCount) {
        Logger.dt(Tag.DB, "loadMessage(), query builder: %s, order: %s, limit: %s",
            qb.toString(), order, limitCount);

        final List messages = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = qb.query(this.getReader(), new String[]{"serialized_data"},
                null, null, null, null, order,
                limitCount >= 0 ? String.valueOf(limitCount) : null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final BaseMessage message = readMessage(cursor);
                    if (message != null) {
                        messages.add(message);
                    }
                    cursor.moveToNext();
                }

                Logger.dt(Tag.DB, "++ total fetched message size=%s", messages.size());
                Logger.dt(Tag.DB, "loadMessage(). size: %s", messages.size());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Maps a message to column values for insert and update. A message without a sender gets an
     * empty sender_user_id, and the two booleans are bound as 1 or 0, which the "= 1" filter
     * relies on.
     */
    public ContentValues toContentValues(BaseMessage message) {
        final ContentValues values = new ContentValues();
        values.put("channel_url", message.getChannelUrl());
        values.put("message_id", message.getMessageId());
        values.put("request_id", message.getRequestId());

        values.put("created_at", message.getCreatedAt());
        values.put("updated_at", message.getUpdatedAt());
        values.put("sending_status", message.sendingStatus.getValue());
        values.put("custom_type", message.getCustomType());
        values.put("sender_user_id", message.getSender() != null ? message.getSender().getUserId() : "");
        values.put("message_type", getMessageTypeValue(message));

        values.put("parent_message_id", message.getParentMessageId());
        values.put("is_reply_to_channel", message.isReplyToChannel());

        values.put("serialized_data", message.serialize());
        values.put("auto_resend_registered", message.isAutoResendRegistered());
        return values;
    }

    /**
     * Finds every stored reply whose parent_message_id equals this message's id, applies the
     * parent to it and writes it back. Each write goes through update, so a reply is only
     * overwritten when its stored updated_at is not newer than its own.
     */
    public final void updateChildMessages(BaseMessage message) {
        Logger.dt(Tag.DB, "updateParentMessageInChildMessage, parent messageId: %s", message.getMessageId());
        Cursor cursor = null;
        try {
            // Only serialized_data is read; the keys that update matches on come from the
            // deserialized child message.
            cursor = this.query("sendbird_message_table", new String[]{"serialized_data"},
                "parent_message_id = ?", new String[]{String.valueOf(message.getMessageId())}, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final BaseMessage childMessage = readMessage(cursor);
                    if (childMessage != null) {
                        childMessage.applyParentMessage(message);
                        this.update(childMessage);
                    }
                    cursor.moveToNext();
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public MessageDbProvider(@NonNull SQLiteDatabase writer, @NonNull SQLiteDatabase reader) {
        super(writer, reader);
    }

    @NonNull
    @Override
    public List<BaseMessage> loadAllFailedMessages() {
        Logger.dt(Tag.DB, "loadAllFailedMessages");
        SQLiteQueryBuilder qb = buildStatusQuery(null, BaseMessage.SendingStatus.FAILED);
        return queryMessages(qb, "created_at ASC", -1);
    }

    @NonNull
    @Override
    public List<BaseMessage> loadAllPendingMessages() {
        Logger.dt(Tag.DB, "loadAllPendingMessages");
        SQLiteQueryBuilder qb = buildStatusQuery(null, BaseMessage.SendingStatus.PENDING);
        return queryMessages(qb, "created_at ASC", -1);
    }

    @NonNull
    @Override
    public List<BaseMessage> loadAutoResendRegisteredMessages() {
        Logger.dt(Tag.DB, "loadAutoResendRegisteredMessages");
        final SQLiteQueryBuilder qb = buildStatusQuery(null, BaseMessage.SendingStatus.PENDING);

        // Auto resend registered filter
        qb.appendWhere(" AND ");
        qb.appendWhere("auto_resend_registered = 1");
        return queryMessages(qb, "created_at ASC", -1);
    }

    @NonNull
    @Override
    public List<BaseMessage> loadFailedMessages(@NonNull BaseChannel channel) {
        Logger.dt(Tag.DB, "loadFailedMessages for channel: %s", channel.getUrl());
        SQLiteQueryBuilder qb = buildStatusQuery(channel, BaseMessage.SendingStatus.FAILED);
        return queryMessages(qb, "created_at ASC", -1);
    }

    @NonNull
    @Override
    public List<BaseMessage> loadMessages(long ts, @NonNull BaseChannel channel, @NonNull MessageListParams params) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::loadMessages(), ts=%s, channel: %s, params: %s",
            ts, channel.getUrl(), params.toString());
        List messages = new ArrayList();

        final int nextResultSize = params.getNextResultSize();
        // Next page: created_at strictly above ts, ascending, at most nextResultSize rows.
        if (nextResultSize > 0) {
            final SQLiteQueryBuilder qb = buildMessageQuery(channel, params);
            qb.appendWhere(" AND ");
            qb.appendWhere("created_at > " + ts);

            final List<BaseMessage> nextResultList = queryMessages(qb, "created_at ASC", nextResultSize);
            Logger.dt(Tag.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: %s, listSize: %s", nextResultSize, nextResultList.size());
            messages.addAll(nextResultList);
        }

        // Rows at exactly ts are fetched when both directions are requested or when params is
        // inclusive, and they go in front of the newer rows.
        final boolean fetchEquals = (params.getPreviousResultSize() > 0
            && params.getNextResultSize() > 0)
            || params.isInclusive();
        if (fetchEquals) {
            final SQLiteQueryBuilder qb = buildMessageQuery(channel, params);
            qb.appendWhere(" AND ");
            qb.appendWhere("created_at = " + ts);

            final List<BaseMessage> equalityCheckList = queryMessages(qb, "created_at ASC", -1);
            Logger.dt(Tag.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: %s", equalityCheckList.size());
            messages.addAll(0, equalityCheckList);
        }

        final int prevResultSize = params.getPreviousResultSize();
        // Previous page: created_at strictly below ts, read newest first so that the LIMIT keeps
        // the rows closest to ts, then reversed to ascending.
        if (prevResultSize > 0) {
            final SQLiteQueryBuilder qb = buildMessageQuery(channel, params);
            qb.appendWhere(" AND ");
            qb.appendWhere("created_at < " + ts);

            // Skip messages that are not newer than the channel's message offset.
            if (channel instanceof GroupChannel) {
                final long messageOffsetTs = ((GroupChannel) channel).getMessageOffsetTimestamp();
                // A positive offset also hides rows created at or before it; zero or below adds no
                // bound.
                if (messageOffsetTs > 0) {
                    qb.appendWhere(" AND ");
                    qb.appendWhere("created_at >" + messageOffsetTs);
                }
            }

            final List<BaseMessage> prevResultList = queryMessages(qb, "created_at DESC", prevResultSize);
            Logger.dt(Tag.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: %s, listSize: %s", prevResultSize, prevResultList.size());
            Collections.reverse(prevResultList);
            // Example: rows at 90, 95, 100, 105, 110, ts 100 and both sizes 2. The next query
            // gives 105, 110, and the equality query puts 100 in front. The previous query gives
            // 95, 90, which is reversed and prepended, for 90, 95, 100, 105, 110.
            messages.addAll(0, prevResultList);
        }

        if (params.shouldReverse()) {
            Collections.reverse(messages);
        }

        Logger.dt(Tag.DB, ">> MessageDaoImpl::loadMessages(). total size: %s", messages.size());
        return messages;
    }

    @NonNull
    @Override
    public List<BaseMessage> loadPendingMessages(@NonNull BaseChannel channel) {
        Logger.dt(Tag.DB, "loadPendingMessages in channel: %s", channel.getUrl());

        final SQLiteQueryBuilder qb = buildStatusQuery(channel, BaseMessage.SendingStatus.PENDING);
        return queryMessages(qb, "created_at ASC", -1);
    }

    @Override
    public long update(@NonNull BaseMessage message) {
        return super.update("sendbird_message_table", toContentValues(message),
            "updated_at <= ? AND message_id = ? AND request_id = ?",
            new String[]{String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId()), message.getRequestId()});
    }

    @Override
    public long upsert(@NonNull BaseMessage message) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::upsert() messageId:[%s], requestId: [%s]", message.getMessageId(), message.getRequestId());
        final ContentValues values = toContentValues(message);
        getWriter().beginTransaction();
        try {
            // Must run before the insert: for a SUCCEEDED message it removes unsent rows with the
            // same request id, which the key on message id plus request id would not treat as
            // duplicates.
            deleteSucceededMessage(message);
            long rowId = -1;
            try {
                // A key clash throws SQLiteConstraintException and falls into the same conditional
                // update as update(), so an older copy never replaces a newer stored one.
                rowId = super.insertOrThrow("sendbird_message_table", values);
            } catch (SQLiteConstraintException e) {
                rowId = super.update("sendbird_message_table", values,
                    "updated_at <= ? AND message_id = ? AND request_id = ?",
                    new String[]{String.valueOf(message.getUpdatedAt()), String.valueOf(message.getMessageId()), message.getRequestId()});
            }

            // rowId holds either the insert's row id or the update's return value. Unless it is
            // -1, a thread parent also rewrites its stored replies inside the same transaction.
            if (rowId != -1 && message.isParentMessage()) {
                /// Update stored thread-child messages to have the latest parent message.
                updateChildMessages(message);
            }
            getWriter().setTransactionSuccessful();

            return rowId;
        } finally {
            getWriter().endTransaction();
        }
    }

    @Override
    public boolean upsertAll(@NonNull List<? extends BaseMessage> messages) {
        if (messages.isEmpty()) return false;

        Logger.dt(Tag.DB, ">> MessageDaoImpl::upsertAll()");
        getWriter().beginTransaction();
        try {
            for (BaseMessage message : messages) {
                upsert(message);
            }
            getWriter().setTransactionSuccessful();
            return true;
        } finally {
            getWriter().endTransaction();
        }
    }

    @Override
    public int deleteAll(@NonNull List<String> channelUrl) {
        Logger.dt(Tag.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=%s", channelUrl.size());
        int count = 0;
        try {
            getWriter().beginTransaction();
            for (String url : channelUrl) {
                count += deleteAll(url);
            }
            getWriter().setTransactionSuccessful();
        } finally {
            getWriter().endTransaction();
        }
        return count;
    }
}
