/*
 * Manages the one process-wide SQLite database used by the local cache. open builds a
 * DatabaseHelper, gets writable and readable handles from it and wraps them in the channel and
 * message DAOs; close and deleteDatabase tear it down. The helper's lifecycle callbacks create or
 * migrate three tables and pass each stage on to the DBInitHandler given to open. The opened flag
 * makes a second open a no-op until close resets it, and both methods are synchronized on the
 * single instance returned by getInstance. Migrations also remove channel sync keys from
 * LocalCachePreferences.
 */
package com.sendbird.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sendbird.android.db.GroupChannelDao;
import com.sendbird.android.db.MessageDao;
import com.sendbird.android.handlers.DBInitHandler;
import com.sendbird.android.log.Logger;
import com.sendbird.android.log.Tag;

import java.io.File;

public class DatabaseManager {
    /**
     * Null until the first open; each open that follows a close replaces it with a new helper.
     */
    public DatabaseHelper dbHelper;
    /**
     * Set by open and null before the first open; close does not clear it, so it keeps the DAO for
     * the closed database.
     */
    public GroupChannelDao groupChannelDao;
    public MessageDao messageDao;
    /**
     * True only between an open that returns normally and the next close; an exception inside open
     * leaves it false.
     */
    public boolean opened;

    /**
     * Closes the singleton first so the helper releases the file, then deletes it. Returns true
     * when no file exists, otherwise the result of File.delete.
     */
    public static boolean deleteDatabase(Context context) {
        Logger.d("deleteDatabase.");
        getInstance().close();
        File databaseFile = getDatabaseFile(context);
        if (databaseFile.exists()) {
            Logger.w("deleting db file.");
            return databaseFile.delete();
        }
        return true;
    }

    public static File getDatabaseFile(Context context) {
        return context.getDatabasePath(DatabaseHelper.DB_NAME);
    }

    public static DatabaseManager getInstance() {
        return DatabaseManager.InstanceHolder.getInstance();
    }

    /**
     * File.length gives 0 for a file that does not exist, so this reads 0 before the database is
     * first created.
     */
    public static long getDatabaseSize(Context context) {
        return getDatabaseFile(context).length();
    }

    /**
     * Works before any open: with no helper it only clears the flag, so the next open builds a
     * fresh helper.
     */
    synchronized public void close() {
        Logger.it(Tag.DB, ">> DB::close()");
        if (dbHelper != null) {
            dbHelper.close();
        }
        opened = false;
    }

    /**
     * Calls onStarted on every call and onCompleted on both normal returns. getWritableDatabase
     * makes SQLiteOpenHelper run onConfigure, then onCreate or onUpgrade when needed, then onOpen,
     * so the handler's hooks fire inside that call. If it throws, onCompleted is not called and
     * opened stays false.
     */
    synchronized public DatabaseManager open(Context context, final DBInitHandler initHandler) {
        Logger.it(Tag.DB, ">> DB::open()");

        initHandler.onStarted();

        if (isOpened()) {
            Logger.it(Tag.DB, "++ database is already opened");
            initHandler.onCompleted();
            return this;
        }

        // Passes the application context, so the helper is tied to it rather than to the caller's
        // context.
        dbHelper = new DatabaseHelper(context.getApplicationContext(), initHandler);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Both DAOs get the writable and the readable handle, requested after creation or
        // migration has finished inside the writable call.
        SQLiteDatabase nonWriteDatabase = dbHelper.getReadableDatabase();
        groupChannelDao = new GroupChannelDaoImpl(sqLiteDatabase, nonWriteDatabase);
        messageDao = new MessageDbProvider(sqLiteDatabase, nonWriteDatabase);

        opened = true;
        initHandler.onCompleted();
        return this;
    }

    public GroupChannelDao getGroupChannelDao() {
        return groupChannelDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public boolean isOpened() {
        return opened;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        static final private String DB_NAME = "sendbird_master.db";
        /**
         * SQLiteOpenHelper compares this with the version stored in the file; a file at a lower
         * version goes through onUpgrade with its old number.
         */
        static final private int DB_VERSION = 5;

        public final DBInitHandler initHandler;

        public DatabaseHelper(Context context, final DBInitHandler initHandler) {
            super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
            this.initHandler = initHandler;
        }

        static final private String CHANNEL_TABLE_NAME = "sendbird_channel_table";
        static final private String CHANNEL_TABLE_CREATE =
                "CREATE TABLE IF NOT EXISTS " + CHANNEL_TABLE_NAME + " (" +
                        "channel_url TEXT PRIMARY KEY, " +
                        "created_at INTEGER, " +
                        "has_last_message INTEGER DEFAULT 0, " +
                        "is_frozen INTEGER DEFAULT 0, " +
                        "is_super INTEGER DEFAULT 0, " +
                        "is_broadcast INTEGER DEFAULT 0, " +
                        "is_public INTEGER DEFAULT 0, " +
                        "custom_type TEXT, " +
                        "member_count INTEGER, " +
                        "member_state TEXT, " +
                        "channel_name TEXT, " +
                        "last_message_ts INTEGER, " +
                        "synced_range_oldest INTEGER, " +
                        "synced_range_latest INTEGER, " +
                        "synced_range_prev_done INTEGER DEFAULT 0, " +
                        "serialized_data BLOB" +
                        ")";
        public static final String POLL_TABLE_NAME = "sendbird_poll_table";
        public static final String CREATE_POLL_TABLE_STATEMENT =
                "CREATE TABLE IF NOT EXISTS " + POLL_TABLE_NAME + " (" +
                        "poll_id INTEGER PRIMARY KEY, " +
                        "title TEXT, " +
                        "created_at INTEGER DEFAULT 0, " +
                        "updated_at INTEGER DEFAULT 0, " +
                        "deleted INTEGER DEFAULT 0, " +
                        "serialized_data BLOB" +
                        ")";

        /**
         * Removes thirteen preference keys. Each removal does nothing when the key is absent or
         * the preferences are not initialized, so calling this repeatedly has no further effect.
         */
        public final void clearSyncTokens() {
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL");
            LocalCachePreferences.remove("KEY_CHANNEL_SYNC_COMPLETE");
            LocalCachePreferences.remove("KEY_FASTEST_COMPLETED_ORDER");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN");
            LocalCachePreferences.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS");
            LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE");
            LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL");
            LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL");
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            Logger.it(Tag.DB, ">> SendBirdDataBaseHelper::onConfigure()");
            // Runs for each connection before onCreate, onUpgrade and onOpen, so every session of
            // this database runs without write-ahead logging.
            db.disableWriteAheadLogging();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.it(Tag.DB, ">> SendBirdDataBaseHelper::onCreate()");
            // The handler's hook runs before any of the three tables exists.
            initHandler.onCreate(db);
            db.execSQL(CHANNEL_TABLE_CREATE);
            db.execSQL(MessageDbProvider.MESSAGE_TABLE_CREATE);
            db.execSQL(CREATE_POLL_TABLE_STATEMENT);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.it(Tag.DB, ">> SendBirdDataBaseHelper::onUpgrade oldVersion=%s, newVersion=%s", oldVersion, newVersion);
            initHandler.onUpgrade(db, oldVersion, newVersion);
            // Cases fall through. From version 1, all three tables are dropped and recreated, then
            // clearSyncTokens runs, case 2 runs it again, case 3 breaks, and the call after the
            // switch runs it once more. From 2 or 3, only the tokens are cleared. From 4 or any
            // other value, default returns and the tables stay as they are.
            switch (oldVersion) {
                case 1:
                    db.execSQL("DROP TABLE IF EXISTS " + CHANNEL_TABLE_NAME);
                    db.execSQL(CHANNEL_TABLE_CREATE);
                    db.execSQL(MessageDbProvider.MESSAGE_TABLE_DROP);
                    db.execSQL(MessageDbProvider.MESSAGE_TABLE_CREATE);
                    db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_NAME + ";");
                    db.execSQL(CREATE_POLL_TABLE_STATEMENT);
                    clearSyncTokens();
                case 2:
                    clearSyncTokens();
                case 3:
                    break;
                default:
                    // Unknown versions leave the sync tokens untouched.
                    return;
            }
            clearSyncTokens();
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            Logger.it(Tag.DB, ">> SendBirdDataBaseHelper::onOpen()");
            // Forwarded on every open, including opens where neither onCreate nor onUpgrade ran.
            initHandler.onOpened(db);
        }

    }

    /**
     * The instance is built when this holder class is first loaded, which the class-initialization
     * rules of the JVM run only once.
     */
    public abstract static class InstanceHolder {
        public final static DatabaseManager instance = new DatabaseManager();

        public static DatabaseManager getInstance() {
            return instance;
        }
    }
}
