/*
 * Exercises the local cache's database under Robolectric. It covers opening, creating, upgrading
 * and deleting the file through DatabaseManager, and storing, loading and updating messages
 * through the shared MessageDataSource singleton. Setup initializes SendBird and the cache's
 * preferences, and each test then opens the database itself. Teardown deletes the database, clears
 * the preferences and empties the data sources' memory, so every test starts from a missing file
 * and an empty memory cache. The init handler records each lifecycle callback into events, so
 * tests can assert the exact order in which callbacks arrive.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sendbird.android.handlers.DBInitHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SendBird local cache's database, as the core opens it, and its data sources with caching on. */
@RunWith(RobolectricTestRunner.class)
public class LocalCacheDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Appends one string per callback; onUpgrade includes both versions, so a move from 1 to 5
     * reads "upgrade 1-5".
     */
    private final DBInitHandler initHandler = new DBInitHandler() {
        @Override public void onStarted() { events.add("started"); }
        @Override public void onCreate(SQLiteDatabase db) { events.add("create"); }
        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { events.add("upgrade " + oldVersion + "-" + newVersion); }
        @Override public void onOpened(SQLiteDatabase db) { events.add("opened"); }
        @Override public void onCompleted() { events.add("completed"); }
    };
    /**
     * Only its URL is used: message() stamps it on every message, and it is the key for the
     * pending and failed lookups.
     */
    private final GroupChannel channel = new GroupChannel("channel-1");
    private final User sender = new User("friend", "", "");
    /**
     * A singleton, so anything held in its memory lives across tests unless reset clears it.
     */
    private final MessageDataSource messages = MessageDataSource.getInstance();

    @Before
    public void start() {
        // LocalCachePreferences must be initialized before any test writes to it, as the upgrade
        // test does before it opens the database.
        SendBird.init("app", context);
        SendBird.F(true);
        LocalCachePreferences.initialize(context);
    }

    @After
    public void reset() {
        // Deleting the file here means the next test's open takes the create path again.
        LocalCacheTests.reset(context);
    }

    /**
     * Builds a message in the test channel from the shared sender; only id and createdAt vary, and
     * the text "text " + id lets a test check the row it reads back.
     */
    private UserMessage message(long id, long createdAt) {
        return new UserMessage(id, channel.getUrl(), sender, "text " + id, null, null, createdAt);
    }

    @Test
    public void openCreatesTheDatabaseOnceAndDeleteRemovesIt() {
        // On a missing file, open reports started, create, opened and completed, in that order.
        DatabaseManager.getInstance().open(context, initHandler);
        assertEquals(Arrays.asList("started", "create", "opened", "completed"), events);
        assertTrue(DatabaseManager.getInstance().isOpened());
        assertTrue(DatabaseManager.getDatabaseSize(context) > 0);

        events.clear();
        // Opening again while already open reports only started and completed, with no create or
        // opened.
        DatabaseManager.getInstance().open(context, initHandler);
        assertEquals(Arrays.asList("started", "completed"), events);

        // deleteDatabase both closes the manager and removes the file.
        assertTrue(DatabaseManager.deleteDatabase(context));
        assertFalse(DatabaseManager.getInstance().isOpened());
        assertFalse(DatabaseManager.getDatabaseFile(context).exists());
    }

    @Test
    public void upgradeFromTheFirstVersionRebuildsTheTablesAndClearsSyncTokens() {
        // Builds a version-1 database by hand at the manager's own path, with a message table that
        // has only a channel_url column, so open has to take the upgrade path.
        File file = DatabaseManager.getDatabaseFile(context);
        // Makes sure the databases directory exists, so openOrCreateDatabase has somewhere to put
        // the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE sendbird_message_table (channel_url TEXT)");
        old.setVersion(1);
        old.close();
        // One changelog sync token and one unrelated key, to show that the upgrade removes only
        // the token.
        LocalCachePreferences.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", "token");
        LocalCachePreferences.putString("KEY_OTHER", "kept");

        DatabaseManager.getInstance().open(context, initHandler);
        // This insert works only if the upgrade rebuilt the message table with all its columns,
        // because the old table had just channel_url.
        messages.upsertAll(Collections.<BaseMessage>singletonList(message(11, 100)));

        // Upgrading from 1 to 5 replaces create, and opened and completed still follow.
        assertEquals(Arrays.asList("started", "upgrade 1-5", "opened", "completed"), events);
        assertEquals("text 11", messages.getMessage(11).getMessage());
        assertNull(LocalCachePreferences.getString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", null));
        assertEquals("kept", LocalCachePreferences.getString("KEY_OTHER"));
    }

    @Test
    public void messagesUpsertedComeBackAroundATimestampInOrder() {
        DatabaseManager.getInstance().open(context, initHandler);
        // Inserted out of order: ids 1 to 4 carry createdAt 100, 300, 200 and 400.
        messages.upsertAll(Arrays.<BaseMessage>asList(message(1, 100), message(2, 300), message(3, 200), message(4, 400)));

        // Around 250, with 2 previous and 1 next: the previous two are 100 (id 1) and 200 (id 3),
        // the next one is 300 (id 2), and 400 falls outside the page. The result is ordered by
        // createdAt, so ids 1, 3, 2.
        List<BaseMessage> loaded = messages.loadMessages2(250, channel, LocalCacheTests.params(2, 1));

        assertEquals(Arrays.asList(1L, 3L, 2L), LocalCacheTests.ids(loaded));
        // The sender is restored from the stored row.
        assertEquals(sender.getUserId(), loaded.get(0).getSender().getUserId());
    }

    @Test
    public void aPendingMessageSentLeavesThePendingListAndItsRow() {
        DatabaseManager.getInstance().open(context, initHandler);
        final List<MessageUpsertResult> results = new ArrayList<>();
        // Registered under the key "test", it collects every upsert result; reset clears
        // localMessageHandlers afterwards.
        messages.addLocalMessageHandler("test", new MessageDataSource.LocalMessageHandler() {
            @Override public void onUpsert(MessageUpsertResult result) { results.add(result); }
            @Override public void onCancelled(BaseMessage message) {}
        });
        UserMessage pending = message(21, 500);
        // A shared requestId ties the later sent message (id 22) to this pending one (id 21).
        pending.requestId = "request-1";
        pending.sendingStatus = BaseMessage.SendingStatus.PENDING;
        UserMessage sent = message(22, 510);
        sent.requestId = "request-1";

        assertEquals(MessageUpsertResult.UpsertType.PENDING_CREATED, messages.upsert2(pending).getType());
        // The pending list holds the very object that was upserted, not a copy read back from the
        // database.
        assertSame(pending, messages.loadPendingMessages2(channel).get(0));
        MessageUpsertResult result = messages.upsert2(sent);

        assertEquals(MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED, result.getType());
        // The result hands back the pending object that the sent message replaced.
        assertSame(pending, result.getDeletedMessage());
        assertEquals(Arrays.asList(MessageUpsertResult.UpsertType.PENDING_CREATED, MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED), Arrays.asList(results.get(0).getType(), results.get(1).getType()));
        assertTrue(messages.loadPendingMessages2(channel).isEmpty());
        // Only one row remains in the channel: the pending row 21 is gone and row 22 is stored.
        assertEquals(1, DatabaseManager.getInstance().getMessageDao().countIn(channel.getUrl()));
        assertEquals(Collections.singletonList(22L), LocalCacheTests.ids(messages.loadMessages2(0, channel, LocalCacheTests.params(0, 10))));
    }

    @Test
    public void aFailedMessageResentThenFailingAgainMovesBetweenTheLists() {
        DatabaseManager.getInstance().open(context, initHandler);
        // failed and resent share id, requestId and createdAt, and differ only in sending status.
        UserMessage failed = message(61, 600);
        failed.requestId = "request-6";
        failed.sendingStatus = BaseMessage.SendingStatus.FAILED;
        UserMessage resent = message(61, 600);
        resent.requestId = "request-6";
        resent.sendingStatus = BaseMessage.SendingStatus.PENDING;

        // Storing a failed message reports NOTHING. Resending it as PENDING under the same
        // requestId reports FAILED_TO_PENDING and leaves the failed list empty.
        assertEquals(MessageUpsertResult.UpsertType.NOTHING, messages.upsert2(failed).getType());
        assertEquals(MessageUpsertResult.UpsertType.FAILED_TO_PENDING, messages.upsert2(resent).getType());
        assertTrue(messages.loadFailedMessages2(channel).isEmpty());
        messages.markAsFailed(Collections.<BaseMessage>singletonList(resent));

        // markAsFailed leaves the passed object PENDING, while both the data source's failed list
        // and the DAO return a FAILED message.
        assertEquals(BaseMessage.SendingStatus.PENDING, resent.getSendingStatus());
        assertTrue(messages.loadPendingMessages2(channel).isEmpty());
        assertEquals(BaseMessage.SendingStatus.FAILED, messages.loadFailedMessages2(channel).get(0).getSendingStatus());
        assertEquals(BaseMessage.SendingStatus.FAILED, DatabaseManager.getInstance().getMessageDao().loadFailedMessages(channel).get(0).getSendingStatus());
    }

    @Test
    public void localMessagesLoadedAtStartKeepOnlyRecentAutoResendOnesPending() {
        DatabaseManager.getInstance().open(context, initHandler);
        long now = System.currentTimeMillis();
        // old is stamped 73 hours back, which puts it beyond the age at which a pending message is
        // still kept pending on load.
        UserMessage resend = message(31, now), unregistered = message(32, now), old = message(33, now - 73L * 60 * 60 * 1000);
        for (UserMessage message : Arrays.asList(resend, unregistered, old)) {
            message.requestId = "request-" + message.getMessageId();
            message.sendingStatus = BaseMessage.SendingStatus.PENDING;
        }
        // Only resend and old are registered for auto resend; unregistered is not.
        resend.autoResendRegistered = true;
        old.autoResendRegistered = true;
        messages.upsertAll(Arrays.<BaseMessage>asList(resend, unregistered, old));
        // With memory emptied, loadAllLocalMessages2 has to rebuild the pending and failed lists
        // from the stored rows.
        messages.clearMemoryCache2();

        messages.loadAllLocalMessages2();

        // Only the recent, registered message stays pending. The old one and the unregistered one
        // are both loaded as FAILED, listed as 33 then 32.
        assertEquals(Collections.singletonList(31L), LocalCacheTests.ids(messages.loadPendingMessages2(channel)));
        assertEquals(Arrays.asList(33L, 32L), LocalCacheTests.ids(messages.loadFailedMessages2(channel)));
        assertEquals(BaseMessage.SendingStatus.FAILED, messages.loadFailedMessages2(channel).get(1).getSendingStatus());
    }

    @Test
    public void reactionAndThreadEventsAreKeptInTheStoredMessage() {
        DatabaseManager.getInstance().open(context, initHandler);
        messages.upsertAll(Collections.<BaseMessage>singletonList(message(41, 100)));

        // An add by u2 at 10 gives {u2}, and a removal at 20 empties the set. An add by u3 stamped
        // 15, earlier than the 20 already applied, returns null.
        assertEquals(Collections.singleton("u2"), messages.updateReaction2(new ReactionEvent(41, "like", "u2", true, 10)).reactions.get("like"));
        assertTrue(messages.updateReaction2(new ReactionEvent(41, "like", "u2", false, 20)).reactions.isEmpty());
        assertNull(messages.updateReaction2(new ReactionEvent(41, "like", "u3", true, 15)));
        // A second thread event with lower values returns null, and the stored reply count stays
        // 3.
        assertEquals(3, messages.updateThreadInfo2(new ThreadInfoUpdateEvent(41, 3, 90, 30)).replyCount);
        assertNull(messages.updateThreadInfo2(new ThreadInfoUpdateEvent(41, 1, 80, 25)));
        assertEquals(3, messages.getMessage(41).replyCount);
    }

    @Test
    public void jobsRunOnlyWithCachingOnAndAFailingOneTurnsTheCacheOff() {
        DatabaseManager.getInstance().open(context, initHandler);
        SendBird.F(false);
        // A message upserted between these two calls is not found afterwards.
        messages.upsertAll(Collections.<BaseMessage>singletonList(message(51, 100)));
        SendBird.F(true);
        assertNull(messages.getMessage(51));

        // Closing the helper under the manager makes the next read fail. That read returns null,
        // and afterwards caching is reported off, the manager closed and the file deleted.
        DatabaseManager.getInstance().dbHelper.close();
        assertNull(messages.getMessage(51));

        assertFalse(SendBird.isUsingLocalCaching());
        assertFalse(DatabaseManager.getInstance().isOpened());
        assertFalse(DatabaseManager.getDatabaseFile(context).exists());
    }
}
