/*
 * Concrete ChatDatabase. It builds the SQLite open helper that creates the three tables, turns
 * foreign keys on at each open, tells observers about table changes, wipes every table on request,
 * and creates each DAO lazily, at most once.
 */
package com.veltevik.chat.refac.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veltevik.chat.refac.db.dao.MessageDao;
import com.veltevik.chat.refac.db.dao.MessageDao_Impl;
import com.veltevik.chat.refac.db.dao.SessionWithMessageDao;
import com.veltevik.chat.refac.db.dao.SessionWithMessageDao_Impl;

/**
 * What Room's compiler makes from ChatDatabase, written in its shape: the schema of the three
 * entities, the open helper and the DAO instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // volatile so that the unlocked first read in messageDao sees a DAO that another thread has
  // fully built.
  private volatile MessageDao _messageDao;

  private volatile SessionWithMessageDao _sessionWithMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate carries schema version 1. On open, RoomOpenHelper compares the identity strings
    // passed after the delegate with the ones stored in the file and throws if they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEntity` (`sessionId` INTEGER NOT NULL, `sessionStatus` TEXT, PRIMARY KEY(`sessionId`))");
        // Each message needs an existing session row (foreign key), and deleting or renumbering a
        // session deletes or renumbers its messages by cascade; this is why
        // ChatRepository.addChatMessage inserts the session first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`type` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `isOwnerMe` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isSuperMartGroupOrder` INTEGER NOT NULL, `message` TEXT, `title` TEXT, `description` TEXT, `url` TEXT, `options` TEXT, `jsonBtns` TEXT, `price` REAL NOT NULL, `image` TEXT, `click` TEXT, `filePath` TEXT, `orderId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `orderDate` INTEGER, `orderState` TEXT, `date` INTEGER, `state` TEXT, `isSeen` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `localState` TEXT, `emotionId` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `count` INTEGER NOT NULL, `dealType` TEXT, `dealId` INTEGER, `claimType` TEXT, `titleMsg1` TEXT, `imgUrl` TEXT, `tipTitle` TEXT, `targetUrl` TEXT, `endDate` INTEGER, `postType` TEXT, `callbackDate` TEXT, `callbackTime` TEXT, `callbackProduct` TEXT, `surveyUrl` TEXT NOT NULL, `crtNo` INTEGER NOT NULL, `voteResult` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `SessionEntity`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the foreign key column so that reading a session's messages, and cascading, do
        // not scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageEntity_sessionId` ON `MessageEntity` (`sessionId`)");
        // Avatars outlive their session: deleting the session sets the avatar's sessionId to null
        // instead of deleting the avatar.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarEntity` (`avatarId` INTEGER NOT NULL, `avatarName` TEXT NOT NULL, `sessionId` INTEGER, PRIMARY KEY(`avatarId`), FOREIGN KEY(`sessionId`) REFERENCES `SessionEntity`(`sessionId`) ON UPDATE CASCADE ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AvatarEntity_sessionId` ON `AvatarEntity` (`sessionId`)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SessionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AvatarEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite keeps foreign keys off on each new connection, so without this the cascades
        // declared above would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
      }
    }, "chat_database_1", "chat_database_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of these three tables are told when they change.
    return new InvalidationTracker(this, "SessionEntity", "MessageEntity", "AvatarEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the wipe and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SessionEntity`");
      _db.execSQL("DELETE FROM `MessageEntity`");
      _db.execSQL("DELETE FROM `AvatarEntity`");
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally so that even a failed delete ends the transaction and turns foreign
      // keys back on. The checkpoint then folds the WAL into the main file, and VACUUM, which
      // cannot run inside a transaction, shrinks the file.
      super.endTransaction();
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Fast path with no lock once the DAO exists; the second null check inside the lock stops two
    // threads from each building a DAO.
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDao_Impl(this);
      }
      return _messageDao;
    }
  }

  @Override
  public SessionWithMessageDao sessionWithMessageDao() {
    // Uses the same double-checked creation as messageDao.
    if (_sessionWithMessageDao != null) {
      return _sessionWithMessageDao;
    }
    synchronized (this) {
      if (_sessionWithMessageDao == null) {
        _sessionWithMessageDao = new SessionWithMessageDao_Impl(this);
      }
      return _sessionWithMessageDao;
    }
  }
}
