/*
 * Stores and reads chat message rows in one MessageEntity table through Room. The constructor
 * builds four reusable statement helpers: insert, delete by id, update by id, and clear-all. The
 * write methods run these helpers, and a single query reads back every row of one session. Each
 * write is wrapped in an RxJava Single and the read in a Maybe, so no database work starts until a
 * caller subscribes, and each new subscription runs the work again on the thread it subscribes on.
 * Writes begin a transaction on the shared RoomDatabase and mark it successful only after every
 * statement has finished. They always end it in a finally block, so a thrown error rolls the whole
 * batch back. The two bind methods and the query reader all handle columns by position or name in
 * one fixed column order, so they must stay in step with each other.
 */
package com.veltevik.chat.refac.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltevik.chat.refac.db.converter.DateConverter;
import com.veltevik.chat.refac.db.entity.MessageEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MessageDao with one database reference plus the statement helpers built in the
 * constructor. The class holds no other state; every method only reads these final fields.
 */
public final class MessageDao_Impl implements MessageDao {
    /**
     * Shared by every helper and callable below. Transactions are begun and ended on it, and the
     * finder reads its cursor through it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT and binds one entity at a time to it. It is only used inside insert, which
     * wraps all of a call's entities in one transaction.
     */
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

    /**
     * Delete helper keyed on id alone. It is used only by delete, which sums the rows it removes.
     */
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

    /**
     * Update helper that rewrites all 46 columns of the row whose id matches the entity's id. It
     * is used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

    /**
     * Compiled form of the clear-all statement, shared between calls. deleteAll must acquire it
     * and release it again so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the helper objects; no SQL runs against the database here. The same database
     * instance is handed to each helper so they all work on the connection the transactions use.
     */
    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row whose key clashes with an existing one fail with an
                // exception instead of replacing it. The third value goes through nullif(?, 0). An
                // entity with id 0 is written with a NULL id, which for an integer primary key
                // lets SQLite assign a fresh rowid, while an entity with id 57 is stored as 57.
                return "INSERT OR ABORT INTO `MessageEntity` (`type`,`sessionId`,`id`,`uuid`,`isOwnerMe`,`isEnabled`,`isSuperMartGroupOrder`,`message`,`title`,`description`,`url`,`options`,`jsonBtns`,`price`,`image`,`click`,`filePath`,`orderId`,`productId`,`orderDate`,`orderState`,`date`,`state`,`isSeen`,`userId`,`senderId`,`localState`,`emotionId`,`imageWidth`,`imageHeight`,`count`,`dealType`,`dealId`,`claimType`,`titleMsg1`,`imgUrl`,`tipTitle`,`targetUrl`,`endDate`,`postType`,`callbackDate`,`callbackTime`,`callbackProduct`,`surveyUrl`,`crtNo`,`voteResult`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Every nullable text field gets an explicit bindNull branch instead of being
                // passed to bindString as null. The same pattern repeats for each String column
                // below.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                // sessionId is a primitive, so it is bound directly with no null branch.
                stmt.bindLong(2, value.getSessionId());
                // The id is bound as-is even when it is 0. The nullif wrapper in the SQL, not this
                // code, is what turns 0 into NULL.
                stmt.bindLong(3, value.getId());
                // uuid is the fourth constructor argument on the read side, so it must stay in
                // position 4 here.
                if (value.getUuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUuid());
                }
                final int _tmp;
                // Booleans are stored as integers: true is written as 1 and false as 0. The finder
                // turns any non-zero integer back into true.
                _tmp = value.isOwnerMe() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                // The enabled flag uses the same 1/0 encoding in column 6.
                _tmp_1 = value.isEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                // The third flag in a row, stored the same way in column 7.
                _tmp_2 = value.isSuperMartGroupOrder() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                if (value.getMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    // Message text is bound as a string when present. A null message becomes SQL
                    // NULL, not an empty string.
                    stmt.bindString(8, value.getMessage());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDescription());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUrl());
                }
                if (value.getOptions() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOptions());
                }
                if (value.getJsonBtns() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getJsonBtns());
                }
                // Price is the only floating-point column. It comes from a primitive double, so it
                // is always bound as a number and never as NULL.
                stmt.bindDouble(14, value.getPrice());
                if (value.getImage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getImage());
                }
                if (value.getClick() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getClick());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFilePath());
                }
                // orderId and productId are primitives bound with bindLong and no null branch, so
                // every row stores a number in these two columns.
                stmt.bindLong(18, value.getOrderId());
                stmt.bindLong(19, value.getProductId());
                final Long _tmp_3;
                // Dates are stored as the Long that DateConverter.toTimestamp returns. When the
                // converter returns null, the column gets NULL instead of a number; the finder
                // reverses this with DateConverter.toDate.
                _tmp_3 = DateConverter.toTimestamp(value.getOrderDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_3);
                }
                if (value.getOrderState() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getOrderState());
                }
                final Long _tmp_4;
                // The main message date uses the same conversion as orderDate, into column 22.
                _tmp_4 = DateConverter.toTimestamp(value.getDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_4);
                }
                if (value.getState() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getState());
                }
                final int _tmp_5;
                // The seen flag is written as 1 or 0 like the other booleans.
                _tmp_5 = value.isSeen() ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                // userId and senderId are primitives bound directly in columns 25 and 26.
                stmt.bindLong(25, value.getUserId());
                stmt.bindLong(26, value.getSenderId());
                if (value.getLocalState() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLocalState());
                }
                // emotionId, imageWidth, imageHeight and count follow in columns 28 to 31, all
                // bound directly as longs.
                stmt.bindLong(28, value.getEmotionId());
                stmt.bindLong(29, value.getImageWidth());
                stmt.bindLong(30, value.getImageHeight());
                stmt.bindLong(31, value.getCount());
                if (value.getDealType() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDealType());
                }
                // dealId is a boxed Long, unlike the other numeric ids, so it gets a null check.
                // Unboxing a null here would throw, and the null check keeps an absent deal as SQL
                // NULL.
                if (value.getDealId() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.getDealId());
                }
                if (value.getClaimType() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getClaimType());
                }
                if (value.getTitleMsg1() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getTitleMsg1());
                }
                if (value.getImgUrl() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getImgUrl());
                }
                if (value.getTipTitle() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getTipTitle());
                }
                if (value.getTargetUrl() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getTargetUrl());
                }
                final Long _tmp_6;
                // endDate is the third date column and is converted the same way into column 39.
                _tmp_6 = DateConverter.toTimestamp(value.getEndDate());
                if (_tmp_6 == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, _tmp_6);
                }
                if (value.getPostType() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getPostType());
                }
                if (value.getCallbackDate() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCallbackDate());
                }
                if (value.getCallbackTime() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCallbackTime());
                }
                if (value.getCallbackProduct() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getCallbackProduct());
                }
                if (value.getSurveyUrl() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getSurveyUrl());
                }
                // crtNo is bound as a primitive long in column 45.
                stmt.bindLong(45, value.getCrtNo());
                final int _tmp_7;
                // voteResult is read through a get-prefixed getter rather than an is-prefixed one,
                // but it is stored with the same 1/0 encoding in the last insert column.
                _tmp_7 = value.getVoteResult() ? 1 : 0;
                stmt.bindLong(46, _tmp_7);
            }
        };
        // Removes rows by id only; every other field of the passed entity is ignored. An entity
        // needs only its id set to be deleted.
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MessageEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // The only placeholder. An id that matches no row deletes nothing and adds 0 to
                // the total in delete.
                stmt.bindLong(1, value.getId());
            }
        };
        // Rewrites a whole row identified by the entity's id. Placeholders 1 to 46 set the columns
        // and placeholder 47 selects the row.
        this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE means that if the new values break a uniqueness constraint,
                // SQLite deletes the conflicting other rows instead of failing. The id column is
                // set to the entity's own id, the same value the WHERE clause matches, so the key
                // does not change. There is no nullif here, so an entity with id 0 only matches a
                // row whose id is literally 0.
                return "UPDATE OR REPLACE `MessageEntity` SET `type` = ?,`sessionId` = ?,`id` = ?,`uuid` = ?,`isOwnerMe` = ?,`isEnabled` = ?,`isSuperMartGroupOrder` = ?,`message` = ?,`title` = ?,`description` = ?,`url` = ?,`options` = ?,`jsonBtns` = ?,`price` = ?,`image` = ?,`click` = ?,`filePath` = ?,`orderId` = ?,`productId` = ?,`orderDate` = ?,`orderState` = ?,`date` = ?,`state` = ?,`isSeen` = ?,`userId` = ?,`senderId` = ?,`localState` = ?,`emotionId` = ?,`imageWidth` = ?,`imageHeight` = ?,`count` = ?,`dealType` = ?,`dealId` = ?,`claimType` = ?,`titleMsg1` = ?,`imgUrl` = ?,`tipTitle` = ?,`targetUrl` = ?,`endDate` = ?,`postType` = ?,`callbackDate` = ?,`callbackTime` = ?,`callbackProduct` = ?,`surveyUrl` = ?,`crtNo` = ?,`voteResult` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // This body must mirror the insert binder position by position for placeholders 1
                // to 46. It differs only in the extra WHERE parameter at the end.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                stmt.bindLong(2, value.getSessionId());
                stmt.bindLong(3, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUuid());
                }
                final int _tmp;
                _tmp = value.isOwnerMe() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isSuperMartGroupOrder() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                if (value.getMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMessage());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDescription());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUrl());
                }
                if (value.getOptions() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOptions());
                }
                if (value.getJsonBtns() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getJsonBtns());
                }
                stmt.bindDouble(14, value.getPrice());
                if (value.getImage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getImage());
                }
                if (value.getClick() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getClick());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFilePath());
                }
                stmt.bindLong(18, value.getOrderId());
                stmt.bindLong(19, value.getProductId());
                final Long _tmp_3;
                _tmp_3 = DateConverter.toTimestamp(value.getOrderDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_3);
                }
                if (value.getOrderState() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getOrderState());
                }
                final Long _tmp_4;
                _tmp_4 = DateConverter.toTimestamp(value.getDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_4);
                }
                if (value.getState() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getState());
                }
                final int _tmp_5;
                _tmp_5 = value.isSeen() ? 1 : 0;
                stmt.bindLong(24, _tmp_5);
                stmt.bindLong(25, value.getUserId());
                stmt.bindLong(26, value.getSenderId());
                if (value.getLocalState() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLocalState());
                }
                stmt.bindLong(28, value.getEmotionId());
                stmt.bindLong(29, value.getImageWidth());
                stmt.bindLong(30, value.getImageHeight());
                stmt.bindLong(31, value.getCount());
                if (value.getDealType() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDealType());
                }
                if (value.getDealId() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.getDealId());
                }
                if (value.getClaimType() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getClaimType());
                }
                if (value.getTitleMsg1() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getTitleMsg1());
                }
                if (value.getImgUrl() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getImgUrl());
                }
                if (value.getTipTitle() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getTipTitle());
                }
                if (value.getTargetUrl() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getTargetUrl());
                }
                final Long _tmp_6;
                _tmp_6 = DateConverter.toTimestamp(value.getEndDate());
                if (_tmp_6 == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, _tmp_6);
                }
                if (value.getPostType() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getPostType());
                }
                if (value.getCallbackDate() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCallbackDate());
                }
                if (value.getCallbackTime() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCallbackTime());
                }
                if (value.getCallbackProduct() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getCallbackProduct());
                }
                if (value.getSurveyUrl() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getSurveyUrl());
                }
                stmt.bindLong(45, value.getCrtNo());
                final int _tmp_7;
                _tmp_7 = value.getVoteResult() ? 1 : 0;
                stmt.bindLong(46, _tmp_7);
                // Placeholder 47 is the WHERE id. For an entity with id 12, positions 3 and 47
                // both receive 12, so the row keyed 12 is rewritten in place with all of its
                // columns.
                stmt.bindLong(47, value.getId());
            }
        };
        // Clear-all statement with no parameters. Because it is a SharedSQLiteStatement, its
        // compiled form is reused across deleteAll calls instead of being prepared each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MessageEntity";
                return _query;
            }
        };
    }

    /**
     * Returns a deferred Single. On each subscription, all given entities are inserted inside one
     * transaction and the list of their row ids is emitted in argument order. If any row fails,
     * for example on a key clash under OR ABORT, the exception skips the success mark. The
     * transaction then rolls back, none of the batch is kept, and the Single signals the error.
     */
    @Override
    public Single<List<Long>> insert(final MessageEntity... messageEntity) {
        return Single.<List<Long>>fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // The transaction begins inside the callable, on the subscribing thread, because a
                // database transaction belongs to the thread that opened it.
                __db.beginTransaction();
                try {
                    // Runs the insert once per entity and collects each new rowid. An entity
                    // inserted with id 0 reports the rowid SQLite assigned, and calling with no
                    // entities gives an empty list.
                    List<Long> _result = __insertionAdapterOfMessageEntity.insertAndReturnIdsList(messageEntity);
                    // Must run after every insert has succeeded and before endTransaction. Without
                    // it, endTransaction would roll the whole batch back even on success.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and on error alike. It commits only when the success mark
                    // was set above.
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits the total number of rows removed, summed over the entities. For example, with three
     * entities of which only two ids exist in the table, the result is 2, and an empty argument
     * list emits 0.
     */
    @Override
    public Single<Integer> delete(final MessageEntity... messageEntity) {
        return Single.<Integer>fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // Binds and runs the DELETE once per entity inside the same transaction and
                    // returns the summed changed-row count. A failure part way through rolls back
                    // the deletions already made.
                    _total += __deletionAdapterOfMessageEntity.handleMultiple(messageEntity);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits how many rows were rewritten, summed over the entities. An entity whose id matches no
     * row adds 0 and is not inserted as a new row.
     */
    @Override
    public Single<Integer> update(final MessageEntity... messageEntity) {
        return Single.<Integer>fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // Runs the UPDATE once per entity in this one transaction. With two entities
                    // whose ids both exist, the total is 2.
                    _total += __updateAdapterOfMessageEntity.handleMultiple(messageEntity);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Removes every row of the table in one transaction and emits how many rows were removed. An
     * empty table emits 0.
     */
    @Override
    public Single<Integer> deleteAll() {
        return Single.<Integer>fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Acquiring hands out the shared compiled statement. The matching release in
                // finally hands it back so later deleteAll calls can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows the DELETE changed; it is
                    // boxed here to fit the Single's Integer type.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // Release comes after the transaction has ended, on both the success and the
                    // error path.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    /**
     * Reads every row whose sessionId equals the argument and emits them as one list, in whatever
     * order SQLite returns them, since the SQL has no ORDER BY. The callable always returns a
     * list, even an empty one when the session has no rows, so the Maybe never completes without a
     * value. A database or mapping error arrives as onError instead.
     */
    @Override
    public Maybe<List<MessageEntity>> findMessagesBySessionId(int sessionId) {
        final String _sql = "SELECT * FROM MessageEntity WHERE sessionId=?";
        // The query object is acquired and its argument bound when this method is called, not on
        // subscription, so every subscription to the returned Maybe reuses the same bound
        // sessionId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int sessionId is widened to long for the single placeholder, matching the argument
        // count of 1 given to acquire.
        _statement.bindLong(_argIndex, sessionId);
        return Maybe.fromCallable(new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() throws Exception {
                // The query runs only when the Maybe is subscribed; the null argument passes no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter. A missing column throws here, and the
                    // finally block still closes the cursor.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfIsOwnerMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwnerMe");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final int _cursorIndexOfIsSuperMartGroupOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuperMartGroupOrder");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
                    final int _cursorIndexOfJsonBtns = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonBtns");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfClick = CursorUtil.getColumnIndexOrThrow(_cursor, "click");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
                    final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    final int _cursorIndexOfLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "localState");
                    final int _cursorIndexOfEmotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionId");
                    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
                    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfDealType = CursorUtil.getColumnIndexOrThrow(_cursor, "dealType");
                    final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "dealId");
                    final int _cursorIndexOfClaimType = CursorUtil.getColumnIndexOrThrow(_cursor, "claimType");
                    final int _cursorIndexOfTitleMsg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleMsg1");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
                    final int _cursorIndexOfTipTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tipTitle");
                    final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUrl");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
                    final int _cursorIndexOfCallbackDate = CursorUtil.getColumnIndexOrThrow(_cursor, "callbackDate");
                    final int _cursorIndexOfCallbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callbackTime");
                    final int _cursorIndexOfCallbackProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "callbackProduct");
                    final int _cursorIndexOfSurveyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyUrl");
                    final int _cursorIndexOfCrtNo = CursorUtil.getColumnIndexOrThrow(_cursor, "crtNo");
                    final int _cursorIndexOfVoteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "voteResult");
                    // The list is sized to the row count. moveToNext starts before the first row,
                    // so the loop visits each row once and is skipped entirely on an empty result.
                    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final String _tmpType;
                        // Text columns are checked with isNull first, so a stored NULL becomes
                        // null on the entity rather than being read as a string.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final int _tmpSessionId;
                        // sessionId and id are read as int because the entity constructor takes
                        // them as int values, even though the binders write them with bindLong.
                        _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        // The first four columns go through the constructor; every later column is
                        // applied with a setter on the built item. Constructor arguments must stay
                        // in type, sessionId, id, uuid order.
                        _item = new MessageEntity(_tmpType,_tmpSessionId,_tmpId,_tmpUuid);
                        final boolean _tmpIsOwnerMe;
                        final int _tmp;
                        // Boolean decoding treats any non-zero integer as true. A stored 1 or even
                        // 2 gives true, and only 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsOwnerMe);
                        _tmpIsOwnerMe = _tmp != 0;
                        _item.setOwnerMe(_tmpIsOwnerMe);
                        final boolean _tmpIsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp_1 != 0;
                        _item.setEnabled(_tmpIsEnabled);
                        final boolean _tmpIsSuperMartGroupOrder;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperMartGroupOrder);
                        _tmpIsSuperMartGroupOrder = _tmp_2 != 0;
                        _item.setSuperMartGroupOrder(_tmpIsSuperMartGroupOrder);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item.setMessage(_tmpMessage);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        final String _tmpOptions;
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmpOptions = null;
                        } else {
                            _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
                        }
                        _item.setOptions(_tmpOptions);
                        final String _tmpJsonBtns;
                        if (_cursor.isNull(_cursorIndexOfJsonBtns)) {
                            _tmpJsonBtns = null;
                        } else {
                            _tmpJsonBtns = _cursor.getString(_cursorIndexOfJsonBtns);
                        }
                        _item.setJsonBtns(_tmpJsonBtns);
                        final double _tmpPrice;
                        // Price is read back as a double, mirroring the bindDouble in both
                        // binders.
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        _item.setPrice(_tmpPrice);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        _item.setImage(_tmpImage);
                        final String _tmpClick;
                        if (_cursor.isNull(_cursorIndexOfClick)) {
                            _tmpClick = null;
                        } else {
                            _tmpClick = _cursor.getString(_cursorIndexOfClick);
                        }
                        _item.setClick(_tmpClick);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        _item.setFilePath(_tmpFilePath);
                        final long _tmpOrderId;
                        // orderId and productId are read as longs, matching how they were bound.
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        _item.setOrderId(_tmpOrderId);
                        final long _tmpProductId;
                        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final Date _tmpOrderDate;
                        final Long _tmp_3;
                        // A NULL date column becomes a null Long, which is passed to
                        // DateConverter.toDate the same way a stored timestamp would be. A present
                        // value is the number toTimestamp produced on write.
                        if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfOrderDate);
                        }
                        _tmpOrderDate = DateConverter.toDate(_tmp_3);
                        _item.setOrderDate(_tmpOrderDate);
                        final String _tmpOrderState;
                        if (_cursor.isNull(_cursorIndexOfOrderState)) {
                            _tmpOrderState = null;
                        } else {
                            _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
                        }
                        _item.setOrderState(_tmpOrderState);
                        final Date _tmpDate;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // The message date is decoded the same way as orderDate.
                        _tmpDate = DateConverter.toDate(_tmp_4);
                        _item.setDate(_tmpDate);
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _item.setState(_tmpState);
                        final boolean _tmpIsSeen;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeen);
                        // The seen flag is decoded with the same non-zero rule as the other
                        // booleans.
                        _tmpIsSeen = _tmp_5 != 0;
                        _item.setSeen(_tmpIsSeen);
                        final int _tmpUserId;
                        // userId and senderId are read as ints and set directly, with no null
                        // check.
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final int _tmpSenderId;
                        _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                        _item.setSenderId(_tmpSenderId);
                        final String _tmpLocalState;
                        if (_cursor.isNull(_cursorIndexOfLocalState)) {
                            _tmpLocalState = null;
                        } else {
                            _tmpLocalState = _cursor.getString(_cursorIndexOfLocalState);
                        }
                        _item.setLocalState(_tmpLocalState);
                        final int _tmpEmotionId;
                        // emotionId, imageWidth, imageHeight and count are read as ints in the
                        // same order they were bound.
                        _tmpEmotionId = _cursor.getInt(_cursorIndexOfEmotionId);
                        _item.setEmotionId(_tmpEmotionId);
                        final int _tmpImageWidth;
                        _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                        _item.setImageWidth(_tmpImageWidth);
                        final int _tmpImageHeight;
                        _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                        _item.setImageHeight(_tmpImageHeight);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item.setCount(_tmpCount);
                        final String _tmpDealType;
                        if (_cursor.isNull(_cursorIndexOfDealType)) {
                            _tmpDealType = null;
                        } else {
                            _tmpDealType = _cursor.getString(_cursorIndexOfDealType);
                        }
                        _item.setDealType(_tmpDealType);
                        final Long _tmpDealId;
                        // dealId keeps its null: a NULL column gives a null Long instead of 0.
                        // This matches the null branch in the binders.
                        if (_cursor.isNull(_cursorIndexOfDealId)) {
                            _tmpDealId = null;
                        } else {
                            _tmpDealId = _cursor.getLong(_cursorIndexOfDealId);
                        }
                        _item.setDealId(_tmpDealId);
                        final String _tmpClaimType;
                        if (_cursor.isNull(_cursorIndexOfClaimType)) {
                            _tmpClaimType = null;
                        } else {
                            _tmpClaimType = _cursor.getString(_cursorIndexOfClaimType);
                        }
                        _item.setClaimType(_tmpClaimType);
                        final String _tmpTitleMsg1;
                        if (_cursor.isNull(_cursorIndexOfTitleMsg1)) {
                            _tmpTitleMsg1 = null;
                        } else {
                            _tmpTitleMsg1 = _cursor.getString(_cursorIndexOfTitleMsg1);
                        }
                        _item.setTitleMsg1(_tmpTitleMsg1);
                        final String _tmpImgUrl;
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }
                        _item.setImgUrl(_tmpImgUrl);
                        final String _tmpTipTitle;
                        if (_cursor.isNull(_cursorIndexOfTipTitle)) {
                            _tmpTipTitle = null;
                        } else {
                            _tmpTipTitle = _cursor.getString(_cursorIndexOfTipTitle);
                        }
                        _item.setTipTitle(_tmpTipTitle);
                        final String _tmpTargetUrl;
                        if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
                            _tmpTargetUrl = null;
                        } else {
                            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                        }
                        _item.setTargetUrl(_tmpTargetUrl);
                        final Date _tmpEndDate;
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        // endDate is decoded the same way as the other two dates.
                        _tmpEndDate = DateConverter.toDate(_tmp_6);
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpPostType;
                        if (_cursor.isNull(_cursorIndexOfPostType)) {
                            _tmpPostType = null;
                        } else {
                            _tmpPostType = _cursor.getString(_cursorIndexOfPostType);
                        }
                        _item.setPostType(_tmpPostType);
                        final String _tmpCallbackDate;
                        if (_cursor.isNull(_cursorIndexOfCallbackDate)) {
                            _tmpCallbackDate = null;
                        } else {
                            _tmpCallbackDate = _cursor.getString(_cursorIndexOfCallbackDate);
                        }
                        _item.setCallbackDate(_tmpCallbackDate);
                        final String _tmpCallbackTime;
                        if (_cursor.isNull(_cursorIndexOfCallbackTime)) {
                            _tmpCallbackTime = null;
                        } else {
                            _tmpCallbackTime = _cursor.getString(_cursorIndexOfCallbackTime);
                        }
                        _item.setCallbackTime(_tmpCallbackTime);
                        final String _tmpCallbackProduct;
                        if (_cursor.isNull(_cursorIndexOfCallbackProduct)) {
                            _tmpCallbackProduct = null;
                        } else {
                            _tmpCallbackProduct = _cursor.getString(_cursorIndexOfCallbackProduct);
                        }
                        _item.setCallbackProduct(_tmpCallbackProduct);
                        final String _tmpSurveyUrl;
                        if (_cursor.isNull(_cursorIndexOfSurveyUrl)) {
                            _tmpSurveyUrl = null;
                        } else {
                            _tmpSurveyUrl = _cursor.getString(_cursorIndexOfSurveyUrl);
                        }
                        _item.setSurveyUrl(_tmpSurveyUrl);
                        final long _tmpCrtNo;
                        // crtNo is read as a long, matching bindLong on the write side.
                        _tmpCrtNo = _cursor.getLong(_cursorIndexOfCrtNo);
                        _item.setCrtNo(_tmpCrtNo);
                        final boolean _tmpVoteResult;
                        final int _tmp_7;
                        // voteResult is decoded from its 1/0 integer like the other flags.
                        _tmp_7 = _cursor.getInt(_cursorIndexOfVoteResult);
                        _tmpVoteResult = _tmp_7 != 0;
                        _item.setVoteResult(_tmpVoteResult);
                        // Each fully populated item is appended in cursor order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor both on a normal return and when a
                    // column lookup or a read throws.
                    _cursor.close();
                }
            }

            // The bound query is released only when this callable is finalized by the garbage
            // collector, not after each run. This keeps the statement usable while the Maybe can
            // still be subscribed again.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports that the database needs no converter instances supplied for this DAO; DateConverter
     * is used only through the static calls above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
