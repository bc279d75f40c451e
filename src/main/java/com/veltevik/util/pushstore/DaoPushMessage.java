/*
 * Data-access object for the push_message SQLite table. It sends every read, insert, update and
 * delete through the injected DatabaseWrapper and reports results through asynchronous callbacks.
 * Each operation uses an AbstractSqliteQuery that is built once, on first use, and whose SQL text
 * is rebuilt from this object's current fields each time getRawQuery is called. As a result, the
 * paging and mark-read queries depend on fields set just before the call. readNextPushMessage
 * pages backwards through rows in descending _id order, 15 at a time, and the reading flag makes
 * the two list reads reject an overlapping call with ReadPendingException.
 */
package com.veltevik.util.pushstore;

import android.database.Cursor;
import android.text.TextUtils;

import com.veltevik.type.PushMessage;
import com.veltevik.util.Log;
import com.veltevik.util.db.DatabaseEngineInterface;
import com.veltevik.util.db.DatabaseWrapper;
import com.veltevik.util.db.exception.ReadPendingException;
import com.veltevik.util.db.query.AbstractSqliteQuery;
import com.veltevik.util.db.query.Query;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DaoPushMessage {
    /**
     * Each query object is created on first use by its get...Query method and then reused. The SQL
     * it returns is rebuilt on every getRawQuery call from the fields below, so one instance
     * serves all later calls.
     */
    AbstractSqliteQuery oldestQuery;
    AbstractSqliteQuery recentQuery;
    AbstractSqliteQuery countQuery;
    AbstractSqliteQuery markReadByIdQuery;
    AbstractSqliteQuery markReadBySerialQuery;
    AbstractSqliteQuery deleteExpiredQuery;
    AbstractSqliteQuery deleteAllQuery;

    /**
     * Paging cursor: the last, lowest-_id row of the most recent non-empty page. When it is null,
     * the next page starts from the newest row.
     */
    PushMessage oldestPushMessage;
    /**
     * Message whose id or serial the mark-read queries put into their SQL. Only the latest value
     * set by setReadAsTrue is seen.
     */
    PushMessage pendingReadMessage;

    /**
     * Row limits appended to the LIMIT clause of the paging query (15) and of the most-recent
     * query (1).
     */
    final int pageSize = 15;
    final int singleLimit = 1;

    /**
     * True from the start of a list read until its callback runs. Both list reads share it; the
     * count, insert, update and delete calls do not check it.
     */
    boolean reading = false;

    DatabaseWrapper databaseWrapper;

    @Inject
    public DaoPushMessage(final DatabaseWrapper databaseWrapper) {
        this.databaseWrapper = databaseWrapper;
    }

    /**
     * Restarts paging, so the next readNextPushMessage returns the 15 newest rows again.
     */
    public void resetReadNext() {
        oldestPushMessage = null;
    }

    public PushMessage getOldestPushMessage() {
        return oldestPushMessage;
    }

    /**
     * Lets a caller set the paging position. The next page then holds rows whose _id is lower than
     * this message's id.
     */
    public void setOldestPushMessage(final PushMessage pushMessage) {
        oldestPushMessage = pushMessage;
    }

    /**
     * Returns the next page of up to 15 rows, newest first. Example with rows _id 1..40 and no
     * cursor: the first call yields 40..26 and sets the cursor to 26, the second yields 25..11,
     * and the third yields 10..1. Later calls get an empty list and the cursor stays at 1.
     */
    public void readNextPushMessage(DatabaseEngineInterface.Callback<List<PushMessage>> callback) {
        Log.d("callback : " + callback);
        // A read already in flight makes this call fail at once with ReadPendingException instead
        // of queuing.
        if(isReading()) {
            callback.onFailure(new ReadPendingException());
            return;
        }
        // Set before the read is issued, so any call made before the callback arrives sees the DAO
        // as busy.
        reading = true;
        databaseWrapper.readList("push_message", getOldestQuery(), new DatabaseEngineInterface.Callback<List<PushMessage>>() {
            @Override
            public void onResponse(List<PushMessage> data) {
                Log.d("data : " + data);
                // The cursor moves and the flag clears before the caller is notified, so the
                // caller's callback can request the following page straight away.
                updateOldestPushMessage(data);
                reading = false;
                if(callback != null) {
                    callback.onResponse(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                // On failure the cursor is left where it was, so a retry asks for the same page.
                reading = false;
                if(callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Counts all rows with select count(*) through readSingle. It ignores the reading flag, so it
     * can run while a list read is pending.
     */
    public void readPushMessageSize(final DatabaseEngineInterface.Callback<Integer> callback) {
        Log.d("callback : " + callback);
        databaseWrapper.<Integer>readSingle("push_message", getCountQuery(), new DatabaseEngineInterface.Callback<Integer>() {
            @Override
            public void onResponse(Integer data) {
                Log.d("data : " + data);
                if(callback != null) {
                    callback.onResponse(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                if(callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Fetches the newest row as a list of at most one element. It shares the reading flag with
     * paging but leaves oldestPushMessage untouched, so the paging position is kept.
     */
    public void readRecentSinglePushMessage(final DatabaseEngineInterface.Callback<List<PushMessage>> callback) {
        Log.d("callback : " + callback);
        if(isReading()) {
            callback.onFailure(new ReadPendingException());
            return;
        }
        reading = true;
        databaseWrapper.readList("push_message", getRecentQuery(), new DatabaseEngineInterface.Callback<List<PushMessage>>() {
            @Override
            public void onResponse(List<PushMessage> data) {
                Log.d("data : " + data);
                reading = false;
                if(callback != null) {
                    callback.onResponse(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                reading = false;
                if(callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Inserts the message through the wrapper's create and passes on whatever PushMessage the
     * wrapper returns. The paging cursor is not changed.
     */
    public void storePushMessage(final PushMessage message, final DatabaseEngineInterface.Callback<PushMessage> callback) {
        Log.d("message : " + message + ", callback : " + callback);
        databaseWrapper.create("push_message", message, new DatabaseEngineInterface.Callback<PushMessage>() {
            @Override
            public void onResponse(PushMessage data) {
                Log.d("data : " + data);
                if(callback != null) {
                    callback.onResponse(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                if(callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Removes rows older than one day (see getDeleteExpiredQuery). The caller's callback goes
     * straight to the wrapper, without logging.
     */
    public void deleteExpiredPushMessages(DatabaseEngineInterface.Callback<Void> callback) {
        databaseWrapper.<Void>delete("push_message", getDeleteExpiredQuery(), callback);
    }

    /**
     * Empties the table but does not clear oldestPushMessage. Paging restarts from the newest row
     * only after resetReadNext.
     */
    public void deleteAllPushMessages(DatabaseEngineInterface.Callback<Void> callback) {
        databaseWrapper.<Void>delete("push_message", getDeleteAllQuery(), callback);
    }

    /**
     * Invalid input throws IllegalArgumentException synchronously instead of reaching the
     * callback. Ids of zero or below are rejected.
     */
    public void setReadTrueById(final PushMessage pushMessage, final DatabaseEngineInterface.Callback<Void> callback) {
        if(pushMessage == null || pushMessage.getId() <= 0) {
            throw new IllegalArgumentException("pushMessage is null or id of PushMessage <= 0");
        }
        setReadAsTrue(pushMessage, callback, getMarkReadByIdQuery());
    }

    /**
     * Same contract as setReadTrueById, but keyed on the serial number, which must be non-empty.
     */
    public void setReadTrueBySerialNumber(final PushMessage pushMessage, final DatabaseEngineInterface.Callback<Void> callback) {
        if(pushMessage == null || TextUtils.isEmpty(pushMessage.getSrl())) {
            throw new IllegalArgumentException("pushMessage is null or serial number is empty");
        }
        setReadAsTrue(pushMessage, callback, getMarkReadBySerialQuery());
    }

    /**
     * Wraps the bare serial in a message from getEmptyMessage so the shared serial query can read
     * it. That message is never returned, so its read-flag change is not visible to the caller.
     */
    public void setReadTrueBySerialNumber(final String serialNumber, final DatabaseEngineInterface.Callback<Void> callback) {
        if(TextUtils.isEmpty(serialNumber)) {
            throw new IllegalArgumentException("serial number is empty");
        }
        PushMessage pushMessage = PushMessage.getEmptyMessage();
        pushMessage.setSrl(serialNumber);
        setReadAsTrue(pushMessage, callback, getMarkReadBySerialQuery());
    }

    /**
     * Stores the message in pendingReadMessage, which the id and serial queries read when their
     * SQL is built, then runs the update. Any other Query passed in ignores that field. On success
     * the in-memory message is marked read and on failure it is marked unread, so it mirrors the
     * update's outcome.
     */
    public void setReadAsTrue(final PushMessage message, final DatabaseEngineInterface.Callback<Void> callback, final Query markQuery) {
        pendingReadMessage = message;
        databaseWrapper.<Void>update("push_message", markQuery, new DatabaseEngineInterface.Callback<Void>() {
            @Override
            public void onResponse(Void data) {
                message.setRead(true);
                if(callback != null) {
                    callback.onResponse(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                message.setRead(false);
                if(callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    boolean isReading() {
        return reading;
    }

    /**
     * Both list queries order by _id descending, so the last element holds the smallest _id and
     * becomes the next page's upper bound. A null or empty list leaves the cursor unchanged.
     */
    void updateOldestPushMessage(List<PushMessage> list) {
        if(list != null && list.size() != 0) {
            oldestPushMessage = list.get(list.size() - 1);
        }
    }

    /**
     * Counts every row in the table, with no bind arguments.
     */
    AbstractSqliteQuery getCountQuery() {
        if(countQuery == null) {
            countQuery = new AbstractSqliteQuery<Integer>() {
                @Override
                public Integer deserialize(Cursor cursor) {
                    return null;
                }

                @Override
                public String getRawQuery() {
                    return "select count(*) from push_message";
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }
            };
        }
        return countQuery;
    }

    /**
     * Picks its SQL from the cursor. With no cursor it selects the 15 newest rows; with a cursor
     * of id 26 it selects rows with _id < 26 and binds "26" through getQueryArgs. Both methods
     * read oldestPushMessage separately, so the field must not change between the two calls or the
     * placeholder and the arguments disagree.
     */
    AbstractSqliteQuery getOldestQuery() {
        if(oldestQuery == null) {
            oldestQuery = new AbstractSqliteQuery<PushMessage>() {
                @Override
                public PushMessage deserialize(Cursor cursor) {
                    return cursorToPushMessage(cursor);
                }

                @Override
                public String getRawQuery() {
                    Log.d("oldestPushMessage : " + oldestPushMessage);
                    return oldestPushMessage == null
                            ? "select * from push_message order by _id desc limit " + pageSize
                            : "select * from push_message where _id < ? order by _id desc limit " + pageSize;
                }

                @Override
                public String[] getQueryArgs() {
                    Log.d("oldestPushMessage : " + oldestPushMessage);
                    return oldestPushMessage == null
                            ? null
                            : new String[]{ String.valueOf(oldestPushMessage.getId()) };
                }
            };
        }
        return oldestQuery;
    }

    /**
     * Maps columns by position 0 to 11, so it relies on select * returning the table's columns in
     * this order. Only an is-read value of exactly 1 counts as read.
     */
    PushMessage cursorToPushMessage(final Cursor cursor) {
        PushMessage item = new PushMessage();
        item.setId(cursor.getInt(0));
        item.setMessage(cursor.getString(1));
        item.setTitle(cursor.getString(2));
        item.setSrl(cursor.getString(3));
        item.setType(cursor.getString(4));
        item.setRsv(cursor.getString(5));
        item.setPushKey(cursor.getString(6));
        item.setImage(cursor.getString(7));
        item.setMessageSummary(cursor.getString(8));
        item.setPriority(cursor.getString(9));
        item.setReceivedDate(cursor.getString(10));
        item.setRead(cursor.getInt(11) == 1);
        return item;
    }

    /**
     * Selects the single newest row by _id; readRecentSinglePushMessage uses it.
     */
    AbstractSqliteQuery getRecentQuery() {
        if(recentQuery == null) {
            recentQuery = new AbstractSqliteQuery<PushMessage>() {
                @Override
                public PushMessage deserialize(Cursor cursor) {
                    return cursorToPushMessage(cursor);
                }

                @Override
                public String getRawQuery() {
                    return "select * from push_message order by _id desc limit " + singleLimit;
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }
            };
        }
        return recentQuery;
    }

    /**
     * Puts pendingReadMessage's id straight into the SQL, with no bind arguments.
     * pendingReadMessage must be set before getRawQuery runs.
     */
    AbstractSqliteQuery getMarkReadByIdQuery() {
        if(markReadByIdQuery == null) {
            markReadByIdQuery = new AbstractSqliteQuery<Void>() {
                @Override
                public Void deserialize(Cursor cursor) {
                    return null;
                }

                @Override
                public String getRawQuery() {
                    return "update push_message set is_read = 1 where _id = " + pendingReadMessage.getId();
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }
            };
        }
        return markReadByIdQuery;
    }

    /**
     * Matches serial_number with LIKE against pendingReadMessage's serial, which must be set
     * before getRawQuery runs.
     */
    AbstractSqliteQuery getMarkReadBySerialQuery() {
        if(markReadBySerialQuery == null) {
            markReadBySerialQuery = new AbstractSqliteQuery<Void>() {
                @Override
                public Void deserialize(Cursor cursor) {
                    return null;
                }

                @Override
                public String getRawQuery() {
                    // quotes in the serial number are doubled so the SQL literal stays intact
                    return "update push_message set is_read = 1 where serial_number like '"
                            + String.valueOf(pendingReadMessage.getSrl()).replace("'", "''") + "'";
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }
            };
        }
        return markReadBySerialQuery;
    }

    /**
     * strftime('%s') turns received_date into Unix seconds (text without an offset is read as
     * UTC), and rows below the cutoff are deleted. Text that SQLite cannot parse yields NULL, and
     * that row is kept.
     */
    AbstractSqliteQuery getDeleteExpiredQuery() {
        if(deleteExpiredQuery == null) {
            deleteExpiredQuery = new AbstractSqliteQuery<Void>() {
                @Override
                public Void deserialize(Cursor cursor) {
                    return null;
                }

                @Override
                public String getRawQuery() {
                    return "delete from push_message where cast(strftime('%s', received_date) as integer) < " + cutoffSeconds();
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }

                // Recomputed each time the SQL is built: now minus one calendar day, in whole
                // seconds. A row received 25 hours ago is about 90,000 s before now, below a
                // cutoff about 86,400 s back, so it is deleted; a row 23 hours old stays.
                long cutoffSeconds() {
                    return DateTime.now().minusDays(1).getMillis() / 1000L;
                }
            };
        }
        return deleteExpiredQuery;
    }

    /**
     * Deletes every row, with no condition.
     */
    AbstractSqliteQuery getDeleteAllQuery() {
        if(deleteAllQuery == null) {
            deleteAllQuery = new AbstractSqliteQuery<Void>() {
                @Override
                public Void deserialize(Cursor cursor) {
                    return null;
                }

                @Override
                public String getRawQuery() {
                    return "delete from push_message";
                }

                @Override
                public String[] getQueryArgs() {
                    return null;
                }
            };
        }
        return deleteAllQuery;
    }
}
