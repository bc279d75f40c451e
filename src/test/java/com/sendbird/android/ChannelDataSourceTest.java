/*
 * Checks round trips through ChannelDataSource. Channels written with upsertChannels or
 * upsertChannelFromJson are read back after clearCache and loadAll, and removeChannel deletes one
 * channel from the stored set.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sendbird.android.shadow.com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Group channels kept by the local cache: in memory and, with caching on, in the database. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDataSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GroupChannel channel = new GroupChannel("channel-1");
    /**
     * A process-wide instance, so reset has to clear what each test stored.
     */
    private final ChannelDataSource channels = ChannelDataSource.getInstance();

    @Before
    public void open() {
        SendBird.F(true);
        LocalCacheTests.openDatabase(context);
    }

    @After
    public void reset() {
        LocalCacheTests.reset(context);
    }

    @Test
    public void channelsUpsertedComeBackFromTheDatabaseWithTheirSyncedChunk() {
        channel.name = "Chat";
        // A chunk from 100 to 400 with its previous-page sync marked done, checked again after
        // reloading.
        channel.updateMessageChunk(new MessageChunk(100, 400, true));
        channels.upsertChannels(Arrays.asList(channel, new GroupChannel("channel-2")));

        // clearCache empties memory, so loadAll can only rebuild the channels from the database;
        // that is why loaded is a new object.
        channels.clearCache();
        channels.loadAll();
        GroupChannel loaded = (GroupChannel) channels.getCachedChannel(channel.getUrl());

        assertNotSame(channel, loaded);
        assertEquals("Chat", loaded.getName());
        assertEquals("[100, 400]", loaded.getMessageChunk().getRange());
        assertTrue(loaded.getMessageChunk().getPrevSyncDone());
        assertNull(((GroupChannel) channels.getCachedChannel("channel-2")).getMessageChunk());

        // removeChannel returns 1 for the one channel removed, and channel-2 is still there after
        // the next reload.
        assertEquals(Integer.valueOf(1), channels.removeChannel(channel.getUrl()));
        channels.clearCache();
        channels.loadAll();
        assertEquals(1, channels.getGroupChannels().size());
        assertEquals("channel-2", channels.getGroupChannels().get(0).getUrl());
    }

    @Test
    public void eventPayloadsOverwriteOnlyACachedChannelThatIsDirtyToo() {
        // Trace: First is cached. Event, with the flag true, is ignored because the cached copy is
        // clean. The ephemeral Second, with the flag false, updates the same object but keeps its
        // unread count of 5. Once the copy is dirty, Third, with the flag true, is applied, leaves
        // the copy dirty and is stored, as the reload shows.
        GroupChannel cached = (GroupChannel) channels.upsertChannelFromJson(BaseChannel.ChannelType.GROUP, named("First"), false);
        cached.unreadMessageCount = 5;

        channels.upsertChannelFromJson(BaseChannel.ChannelType.GROUP, named("Event"), true);
        assertEquals("First", cached.getName());
        JsonObject ephemeral = named("Second");
        ephemeral.addProperty("is_ephemeral", true);
        assertSame(cached, channels.upsertChannelFromJson(BaseChannel.ChannelType.GROUP, ephemeral, false));
        assertEquals("Second", cached.getName());
        assertEquals(5, cached.getUnreadMessageCount());
        cached.setDirty(true);
        channels.upsertChannelFromJson(BaseChannel.ChannelType.GROUP, named("Third"), true);
        assertTrue(cached.isDirty());

        channels.clearCache();
        channels.loadAll();
        assertEquals("Third", ((GroupChannel) channels.getCachedChannel(channel.getUrl())).getName());
    }

    private JsonObject named(String name) {
        // Starts from channel's own JSON, so each payload has the channel-1 URL and updates the
        // same cached entry.
        JsonObject json = channel.toJson();
        json.addProperty("name", name);
        return json;
    }
}
