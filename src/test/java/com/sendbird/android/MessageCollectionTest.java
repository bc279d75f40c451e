/*
 * Tests MessageCollection over a group channel that holds five messages, m1 to m5, stamped 1000 to
 * 5000 ms. The channel is registered in SendBird.groupChannels while the user "me" is connected
 * and the local cache database is open. Collections answer through callbacks, so initialize and
 * load pass small recorders (Init, Page) and pump the main looper until the callback has run.
 * Events collects what a collection's handler hears. Every collection a test builds is kept in a
 * list, and tearDown disposes each one before reset clears the connection, cache and database.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sendbird.android.handlers.GroupChannelContext;
import com.sendbird.android.handlers.MessageCollectionHandler;
import com.sendbird.android.handlers.MessageCollectionInitHandler;
import com.sendbird.android.handlers.MessageCollectionInitPolicy;
import com.sendbird.android.handlers.MessageContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageCollectionTest {
    /**
     * Every collection, including those built directly in a test, has to be added here so tearDown
     * disposes it before the shared state is reset.
     */
    private final List<MessageCollection> collections = new ArrayList<>();
    private final User other = new User("other", "", "");
    private GroupChannel channel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SendBird.init("app", context);
        // Connecting as "me" makes it the current user, and the tests use that user as the sender
        // of pending and failed messages.
        SendBird.connect("me", null, null, null, null);
        SendBird.F(true);
        LocalCacheTests.openDatabase(context);
        channel = new GroupChannel("ch");
        // Adds "me" to the channel's members before the channel is registered under the URL "ch".
        channel.members.add("me");
        SendBird.groupChannels.put("ch", channel);
        // All five messages have id 0 and createdAt 1000 * i, so m1 sits at 1000 ms and m5 at 5000
        // ms.
        for (int i = 1; i <= 5; i++) channel.messages.add(new UserMessage(0, "ch", other, "m" + i, null, null, 1000L * i));
    }

    @After
    public void tearDown() {
        for (MessageCollection collection : collections) collection.dispose();
        LocalCacheTests.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void initializeGivesTheServersMessagesAndALaterCollectionTheCachedOnes() {
        // On a fresh database the cache result is empty and the API returns all five. A second
        // collection then gets the same five from the cache, which shows the first initialize
        // stored them.
        Init first = initialize(collection(10, 10, null));
        assertNull(first.apiError);
        assertEquals(0, first.cache.size());
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), texts(first.api));

        Init second = initialize(collection(10, 10, null));
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), texts(second.cache));
    }

    @Test
    public void offlineInitializeGivesTheCachedMessagesAndTheServersError() {
        initialize(collection(10, 10, null));
        // After disconnecting, the cache still yields the five messages and the API reports an
        // error. The collection still holds all five as succeeded messages.
        SendBird.disconnect(null);

        MessageCollection offline = collection(10, 10, null);
        Init init = initialize(offline);
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), texts(init.cache));
        assertNotNull(init.apiError);
        assertEquals(5, offline.getSucceededMessages().size());
    }

    @Test
    public void loadPreviousPagesBackUntilTheFirstMessage() {
        // With 2 previous and 2 next and no starting point, initialize returns the latest two, m4
        // and m5. Each loadPrevious then steps back by two: m2 and m3, then only m1, after which
        // hasPrevious turns false.
        MessageCollection collection = collection(2, 2, null);
        assertEquals(Arrays.asList("m4", "m5"), texts(initialize(collection).api));
        assertTrue(collection.hasPrevious());

        assertEquals(Arrays.asList("m2", "m3"), texts(load(collection, false).messages));
        assertTrue(collection.hasPrevious());
        assertEquals(Arrays.asList("m1"), texts(load(collection, false).messages));
        assertFalse(collection.hasPrevious());
    }

    @Test
    public void loadNextPagesForwardAndAMessageArrivingBeforeTheEndComesWithTheLastPage() {
        Events events = new Events();
        // Starting at 2500 with 1 previous and 1 next gives m2 (2000) and m3 (3000).
        MessageCollection collection = new MessageCollection.Builder(channel, LocalCacheTests.params(1, 1))
                .setStartingPoint(2500).setMessageCollectionHandler(events).build();
        collections.add(collection);
        assertEquals(Arrays.asList("m2", "m3"), texts(initialize(collection).api));
        assertTrue(collection.hasNext());

        // While hasNext is true, the arriving message does not reach the handler. It comes instead
        // in the third loadNext, after m4 and m5, and a fourth loadNext returns empty with hasNext
        // false.
        channel.receiveUserMessage("other", "hello", null, null);
        assertTrue(events.added.isEmpty());
        assertEquals(Arrays.asList("m4"), texts(load(collection, true).messages));
        assertEquals(Arrays.asList("m5"), texts(load(collection, true).messages));
        assertEquals(Arrays.asList("hello"), texts(load(collection, true).messages));
        assertTrue(load(collection, true).messages.isEmpty());
        assertFalse(collection.hasNext());
    }

    @Test
    public void aMessageSentToTheChannelReachesTheCollectionsHandler() {
        Events events = new Events();
        // A page of 10 each way covers all five messages, so the new message is reported to the
        // handler and becomes the sixth succeeded message, at index 5.
        MessageCollection collection = collection(10, 10, events);
        initialize(collection);

        channel.receiveUserMessage("other", "hello", null, null);
        assertEquals(Arrays.asList("hello"), texts(events.added));
        assertEquals("hello", collection.getSucceededMessages().get(5).getMessage());
    }

    @Test
    public void aMessageTheUserSendsShowsAsPendingThenAmongTheSentOnes() {
        Events events = new Events();
        MessageCollection collection = collection(10, 10, events);
        initialize(collection);

        // The handler first receives the pending copy. Afterwards the succeeded list ends with
        // "mine" and the pending list is empty.
        channel.sendUserMessage("mine", null, null, (message, e) -> {});
        assertEquals("mine", events.added.get(0).getMessage());
        assertEquals(BaseMessage.SendingStatus.PENDING, events.added.get(0).getSendingStatus());
        List<BaseMessage> succeeded = collection.getSucceededMessages();
        assertEquals("mine", succeeded.get(succeeded.size() - 1).getMessage());
        assertTrue(collection.getPendingMessages().isEmpty());
    }

    @Test
    public void aMessageDeletedInTheChannelLeavesTheCollection() {
        Events events = new Events();
        MessageCollection collection = collection(10, 10, events);
        initialize(collection);

        // Index 2 of the succeeded list is m3.
        channel.receiveMessageDeletion(collection.getSucceededMessages().get(2).getMessageId());
        assertEquals(Arrays.asList("m3"), texts(events.deleted));
    }

    @Test
    public void requestChangeLogsBringsAMessageTheCollectionMissed() {
        Events events = new Events();
        MessageCollection collection = collection(10, 10, events);
        initialize(collection);

        // Adding straight to channel.messages notifies nobody. requestChangeLogs fetches the
        // message asynchronously, which is why the test waits for it.
        channel.messages.add(new UserMessage(0, "ch", other, "missed", null, null, System.currentTimeMillis()));
        collection.requestChangeLogs();
        LocalCacheTests.await(() -> !events.added.isEmpty());
        assertEquals(Arrays.asList("missed"), texts(events.added));
    }

    @Test
    public void removeFailedMessagesTakesThemOutOfTheCollection() {
        MessageCollection collection = collection(10, 10, null);
        initialize(collection);
        // A failed message from the current user is upserted straight into the shared
        // MessageDataSource rather than through the collection, yet it shows up in the
        // collection's failed list.
        UserMessage failed = new UserMessage(0, "ch", SendBird.getCurrentUser(), "oops", null, null, 9000L);
        failed.requestId = "req1";
        failed.sendingStatus = BaseMessage.SendingStatus.FAILED;
        MessageDataSource.getInstance().upsert2(failed);
        assertEquals(Arrays.asList("oops"), texts(collection.getFailedMessages()));

        final List<List<String>> removed = new ArrayList<>();
        // The callback receives the requestIds of the removed messages, here just "req1".
        collection.removeFailedMessages(Collections.<BaseMessage>singletonList(failed), (requestIds, e) -> removed.add(requestIds));
        LocalCacheTests.await(() -> !removed.isEmpty());
        assertEquals(Arrays.asList("req1"), removed.get(0));
        assertTrue(collection.getFailedMessages().isEmpty());
    }

    @Test
    public void aPendingReplyIsAddedWithItsParentFromTheList() {
        Events events = new Events();
        MessageListParams params = LocalCacheTests.params(10, 10);
        // The reply filter is ALL and the payload filter includes parent info; together these let
        // a reply be reported with its parent attached.
        params.replyTypeFilter = ReplyTypeFilter.ALL;
        params.messagePayloadFilter = new MessagePayloadFilter.Builder().setIncludeParentMessageInfo(true).build();
        MessageCollection collection = new MessageCollection.Builder(channel, params).setMessageCollectionHandler(events).build();
        collections.add(collection);
        initialize(collection);
        // The parent is m3, the object taken from the collection's own list.
        BaseMessage parent = collection.getSucceededMessages().get(2);

        UserMessage reply = new UserMessage(0, "ch", SendBird.getCurrentUser(), "re", null, null, System.currentTimeMillis());
        reply.requestId = "req2";
        reply.sendingStatus = BaseMessage.SendingStatus.PENDING;
        reply.parentMessageId = parent.getMessageId();
        MessageDataSource.getInstance().upsert2(reply);
        LocalCacheTests.await(() -> !events.added.isEmpty());
        // assertSame shows that the reply carries the exact parent object from the collection's
        // list, not a copy.
        assertSame(parent, events.added.get(0).parentMessage);
    }

    @Test
    public void anUninitializedOrDisposedCollectionRefusesLoadsAndHearsNoMessages() {
        Events events = new Events();
        MessageCollection collection = collection(10, 10, events);
        // Before initialize, loadPrevious fails with code 800100. After dispose, a message in the
        // channel is not heard and loads fail with 800600.
        assertEquals(800100, load(collection, false).error.getCode());
        initialize(collection);

        collection.dispose();
        channel.receiveUserMessage("other", "late", null, null);
        assertTrue(events.added.isEmpty());
        assertEquals(800600, load(collection, false).error.getCode());
    }

    @Test
    public void aReconnectAfterManyMissedPagesReportsAHugeGap() {
        Events events = new Events();
        MessageCollection collection = collection(2, 2, events);
        initialize(collection);
        long now = System.currentTimeMillis();
        // Twenty-five messages are added without any notification, far more than pages of 2 could
        // bridge.
        for (int i = 1; i <= 25; i++) channel.messages.add(new UserMessage(0, "ch", other, "missed" + i, null, null, now + i));

        // Fetches the connection handler the collection registered under its id, then calls the
        // reconnect callbacks in order, just as a real reconnect would.
        SendBird.ConnectionHandler connection = ConnectionManager.getInstance().handlers.get(collection.connectionHandlerId);
        connection.onReconnectStarted();
        connection.onReconnectSucceeded();
        LocalCacheTests.await(() -> events.hugeGap);
    }

    private MessageCollection collection(int previous, int next, MessageCollectionHandler handler) {
        MessageCollection collection = new MessageCollection.Builder(channel, LocalCacheTests.params(previous, next))
                .setMessageCollectionHandler(handler).build();
        collections.add(collection);
        return collection;
    }

    /**
     * Uses CACHE_AND_REPLACE_BY_API and waits only until the API callback has given a list or an
     * error.
     */
    private static Init initialize(MessageCollection collection) {
        final Init init = new Init();
        collection.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, init);
        // await pumps the main looper for at most 20 s, then fails the test if the condition still
        // does not hold.
        LocalCacheTests.await(() -> init.api != null || init.apiError != null);
        return init;
    }

    private static Page load(MessageCollection collection, boolean next) {
        final Page page = new Page();
        if (next) collection.loadNext(page);
        else collection.loadPrevious(page);
        LocalCacheTests.await(() -> page.done);
        return page;
    }

    private static List<String> texts(List<BaseMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (BaseMessage message : messages) texts.add(message.getMessage());
        return texts;
    }

    /**
     * Keeps the last values of both init callbacks, so a test can inspect the cache result, the
     * API result and the API error afterwards.
     */
    private static class Init implements MessageCollectionInitHandler {
        List<BaseMessage> cache;
        List<BaseMessage> api;
        SendBirdException apiError;

        @Override
        public void onCacheResult(List<BaseMessage> cachedList, SendBirdException e) {
            cache = cachedList;
        }

        @Override
        public void onApiResult(List<BaseMessage> apiResultList, SendBirdException e) {
            // The error is stored together with the list; on an offline initialize the error is
            // set.
            apiError = e;
            api = apiResultList;
        }
    }

    private static class Page implements BaseChannel.GetMessagesHandler {
        List<BaseMessage> messages;
        SendBirdException error;
        /**
         * done marks that the callback ran, because a finished page can legitimately be empty.
         */
        boolean done;

        @Override
        public void onResult(List<BaseMessage> messages, SendBirdException e) {
            this.messages = messages;
            error = e;
            done = true;
        }
    }

    /**
     * Records added and deleted messages and whether a huge gap was reported; updates and channel
     * events are ignored.
     */
    private static class Events implements MessageCollectionHandler {
        final List<BaseMessage> added = new ArrayList<>();
        final List<BaseMessage> deleted = new ArrayList<>();
        boolean hugeGap;

        @Override
        public void onMessagesAdded(MessageContext context, GroupChannel channel, List<BaseMessage> messages) {
            added.addAll(messages);
        }

        @Override public void onMessagesUpdated(MessageContext context, GroupChannel channel, List<BaseMessage> messages) {}
        @Override public void onMessagesDeleted(MessageContext context, GroupChannel channel, List<BaseMessage> messages) { deleted.addAll(messages); }
        @Override public void onChannelUpdated(GroupChannelContext context, GroupChannel channel) {}
        @Override public void onChannelDeleted(GroupChannelContext context, String channelUrl) {}
        @Override public void onHugeGapDetected() { hugeGap = true; }
    }
}
