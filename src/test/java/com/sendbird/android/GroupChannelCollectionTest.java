/*
 * Tests GroupChannelCollection against the channels registered in SendBird.groupChannels. It
 * covers paged loading, handler events for channel and membership changes, change logs after a
 * reconnect, and channel and message sync into the local database when caching is on. setUp
 * registers four channels, three of them with me as a member. Every test connects as me, builds
 * collections through collection(), and waits with LocalCacheTests.await for work done on other
 * threads.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sendbird.android.handlers.GroupChannelCollectionHandler;
import com.sendbird.android.handlers.GroupChannelContext;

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
public class GroupChannelCollectionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every collection built is kept here so tearDown can dispose of it before the cache is reset.
     */
    private final List<GroupChannelCollection> collections = new ArrayList<>();
    /** What the collection handler heard: the event source, the kind and the channel URL or name. */
    private final List<String> events = new ArrayList<>();
    private GroupChannel a, b, c;

    @Before
    public void setUp() {
        a = channel("a", 1000L, "me");
        b = channel("b", 2000L, "me", "you");
        c = channel("c", 3000L, "me");
        // d has only you as a member, so no query of my channels should return it.
        channel("d", 4000L, "you");
    }

    @After
    public void tearDown() {
        for (GroupChannelCollection collection : collections) collection.dispose();
        LocalCacheTests.reset(context);
    }

    @Test
    public void loadMoreGivesTheUsersChannelsInTheQueryOrderAndWithTheDbOpenASecondCollectionGetsThemFromTheCache() throws Exception {
        connect(false);
        // createdAt values of 3000, 2000 and 1000 put c before b before a.
        assertEquals(Arrays.asList(c, b, a), loadMore(collection()));

        SendBird.F(true);
        LocalCacheTests.openDatabase(context);
        // Emptying SendBird.groupChannels means the pages below can only come from what the first
        // load left in the cache.
        SendBird.groupChannels.clear();
        GroupChannelCollection cached = collection(2);
        // With a limit of 2, the three channels take two pages, after which hasMore is false.
        assertEquals(Arrays.asList(c, b), loadMore(cached));
        assertEquals(Collections.singletonList(a), loadMore(cached));
        assertEquals(false, cached.hasMore());
    }

    @Test
    public void aChannelChangedOnTheServerReachesTheCollectionHandler() throws Exception {
        connect(false);
        GroupChannelCollection collection = collection();
        loadMore(collection);
        b.name = "renamed";
        // Each handler registered with SendBird gets the change, and the collection's handler
        // should then report b as updated under its new name.
        for (SendBird.ChannelHandler handler : SendBird.handlers()) handler.onChannelChanged(b);
        assertEquals(Collections.singletonList("EVENT_CHANNEL_CHANGED updated renamed"), events);
    }

    @Test
    public void channelSyncStoresTheUsersChannelsAndTheTokenOfItsLastPage() throws Exception {
        connect(true);
        collection();
        // The sync runs off the test thread, so the test waits for it to finish before reading the
        // database.
        LocalCacheTests.await(ChannelSyncManager.INSTANCE::isSyncCompleted);
        List<String> urls = new ArrayList<>();
        for (GroupChannel channel : DatabaseManager.getInstance().getGroupChannelDao().fetchAll()) urls.add(channel.getUrl());
        // Sorted because the DAO's row order is not what is under test; d must be missing.
        Collections.sort(urls);
        assertEquals(Arrays.asList("a", "b", "c"), urls);
        assertEquals("3", ChannelSyncManager.INSTANCE.getSyncedChannelToken(GroupChannelListQuery.Order.CHRONOLOGICAL));
    }

    @Test
    public void theLoadedChannelsMessagesAreSyncedIntoTheDbAndNewerOnesAfterAReconnect() throws Exception {
        // hi is already in b before connecting, so the first message sync has to store it.
        UserMessage hi = b.receiveUserMessage("you", "hi", null, null);
        connect(true);
        loadMore(collection());
        LocalCacheTests.await(() -> b.getMessageChunk() != null);
        assertEquals(1, DatabaseManager.getInstance().getMessageDao().countIn("b"));
        // This message is one ms newer than hi; the reconnect brings it into the database, raising
        // the count from 1 to 2.
        b.receive(new UserMessage(0, "b", null, "again", null, null, hi.getCreatedAt() + 1));
        ConnectionManager.getInstance().reconnect();
        LocalCacheTests.await(() -> b.getMessageChunk().getLatestTs() == hi.getCreatedAt() + 1);
        assertEquals(2, DatabaseManager.getInstance().getMessageDao().countIn("b"));
    }

    @Test
    public void reconnectChangeLogsStartOverFromARejectedTokenAndMembershipEventsKeepTheCollectionInStep() throws Exception {
        connect(false);
        GroupChannelCollection collection = collection();
        loadMore(collection);
        // Waits until the first load has stored a change-log token, then overwrites it with one
        // the server rejects.
        LocalCacheTests.await(() -> !"".equals(collection.token.get()));
        collection.token.set("expired");
        // e is created after the first load, so it can only arrive through the change logs fetched
        // on reconnect.
        GroupChannel e = channel("e", 5000L, "me");
        ConnectionManager.getInstance().reconnect();
        LocalCacheTests.await(() -> !events.isEmpty());
        // you leaving b keeps me in it, so b is updated. Me leaving c removes c, and deleting a
        // removes a, which leaves e and b.
        for (SendBird.ChannelHandler handler : SendBird.handlers()) {
            handler.onUserLeft(b, new User("you", "", ""));
            handler.onUserLeft(c, SendBird.getCurrentUser());
            handler.onChannelDeleted("a", BaseChannel.ChannelType.GROUP);
        }
        assertEquals(Arrays.asList("CHANNEL_CHANGELOG added e", "EVENT_USER_LEFT updated b", "EVENT_USER_LEFT deleted c", "EVENT_CHANNEL_DELETED deleted a"), events);
        assertEquals(Arrays.asList(e, b), collection.getChannelList());
    }

    @Test
    public void channelSyncStartsOverWhenTheServerRejectsTheStoredToken() throws Exception {
        // init comes first so the token can be saved before connecting. The sync then finds stale,
        // starts over, and ends with the same token "3" as a fresh sync.
        SendBird.init("app", context);
        ChannelSyncManager.INSTANCE.saveSyncedChannelToken(GroupChannelListQuery.Order.CHRONOLOGICAL, "stale");
        connect(true);
        collection();
        LocalCacheTests.await(ChannelSyncManager.INSTANCE::isSyncCompleted);
        assertEquals("3", ChannelSyncManager.INSTANCE.getSyncedChannelToken(GroupChannelListQuery.Order.CHRONOLOGICAL));
    }

    @Test
    public void aMessageSyncRunFirstLoadsOlderPagesUntilNoneAreLeft() throws Exception {
        // 150 messages timed 10000 to 10149 ms. runFirst keeps loading older pages until previous
        // sync is done and the oldest timestamp, 10000, is stored.
        for (int i = 0; i < 150; i++) b.messages.add(new UserMessage(0, "b", null, "m" + i, null, null, 10_000L + i));
        connect(true);
        MessageSyncManager.INSTANCE.runFirst(b);
        LocalCacheTests.await(() -> b.getMessageChunk() != null && b.getMessageChunk().getPrevSyncDone());
        assertEquals(150, DatabaseManager.getInstance().getMessageDao().countIn("b"));
        assertEquals(10_000L, b.getMessageChunk().getOldestTs());
    }

    private void connect(boolean localCaching) {
        SendBird.F(localCaching);
        // The database is opened before init and connect, and only for tests that ask for local
        // caching.
        if (localCaching) LocalCacheTests.openDatabase(context);
        SendBird.init("app", context);
        SendBird.connect("me", null, null, null, null);
    }

    private static GroupChannel channel(String url, long createdAt, String... members) {
        GroupChannel channel = new GroupChannel(url);
        channel.createdAt = createdAt;
        channel.name = url;
        channel.members.addAll(Arrays.asList(members));
        // Registering the channel in SendBird.groupChannels is what makes it visible to queries
        // and sync.
        SendBird.groupChannels.put(url, channel);
        return channel;
    }

    /** A collection of the user's channels, newest first, whose handler notes what it hears in events. */
    private GroupChannelCollection collection() {
        return collection(20);
    }

    private GroupChannelCollection collection(int limit) {
        GroupChannelListQuery query = GroupChannel.createMyGroupChannelListQuery();
        query.setOrder(GroupChannelListQuery.Order.CHRONOLOGICAL);
        query.setLimit(limit);
        GroupChannelCollection collection = new GroupChannelCollection.Builder(query).setGroupChannelCollectionHandler(new GroupChannelCollectionHandler() {
            @Override
            public void onChannelsAdded(GroupChannelContext context, List<GroupChannel> channels) {
                for (GroupChannel channel : channels) events.add(context.getCollectionEventSource() + " added " + channel.getName());
            }

            @Override
            public void onChannelsUpdated(GroupChannelContext context, List<GroupChannel> channels) {
                for (GroupChannel channel : channels) events.add(context.getCollectionEventSource() + " updated " + channel.getName());
            }

            @Override
            public void onChannelsDeleted(GroupChannelContext context, List<String> deletedChannelUrls) {
                for (String url : deletedChannelUrls) events.add(context.getCollectionEventSource() + " deleted " + url);
            }
        }).build();
        collections.add(collection);
        return collection;
    }

    private static List<GroupChannel> loadMore(GroupChannelCollection collection) {
        final List<List<GroupChannel>> result = new ArrayList<>();
        // The handler must get no error, and the first page it delivers is returned once await
        // sees it.
        collection.loadMore((channels, e) -> {
            assertNull(e);
            result.add(channels);
        });
        LocalCacheTests.await(() -> !result.isEmpty());
        return result.get(0);
    }
}
