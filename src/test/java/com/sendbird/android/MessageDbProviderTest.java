/*
 * Stores UserMessage rows through the DAO from the DatabaseManager singleton and checks what its
 * loads, deletes and counts return. open() runs before each test and delete() after it. Each row
 * comes from message(), so it belongs to channel-1 and the shared sender unless a test builds one
 * by hand. Most checks compare only the creation times that createdAts() pulls out, in the order
 * the DAO returned them.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sendbird.android.db.MessageDao;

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

/** The local cache's message table rules: the windows a list loads, its filters, the upsert guard, deletes and counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageDbProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every row that message() builds carries this channel's URL; the loads and counts below are
     * filtered by it.
     */
    private final GroupChannel channel = new GroupChannel("channel-1");
    private final User sender = new User("friend", "", "");
    private MessageDao dao;

    @Before
    public void open() {
        LocalCacheTests.openDatabase(context);
        // This must follow openDatabase, because the DAO is taken from the database that call
        // opened.
        dao = DatabaseManager.getInstance().getMessageDao();
    }

    @After
    public void delete() {
        // Runs after every test, so rows or counts from one test do not reach the next; the final
        // count() of 0 relies on a fresh table.
        LocalCacheTests.reset(context);
    }

    /**
     * The id and the creation time are set separately, and the tests often pass the same number
     * for both, so an id reads as its time.
     */
    private UserMessage message(long id, long createdAt, String text) {
        return new UserMessage(id, channel.getUrl(), sender, text, null, null, createdAt);
    }

    /**
     * Keeps the DAO's order, so an assertion checks both which rows came back and how they are
     * sorted.
     */
    private static List<Long> createdAts(List<BaseMessage> list) {
        List<Long> times = new ArrayList<>();
        for (BaseMessage message : list) times.add(message.getCreatedAt());
        return times;
    }

    @Test
    public void loadsTheNearestSentMessagesEachSideOfTheTimestamp() {
        List<BaseMessage> rows = new ArrayList<>();
        // Seven sent rows, each with its id equal to its time: 90, 95, 98, 100, 103, 105 and 110.
        for (long ts : new long[]{90, 95, 98, 100, 103, 105, 110}) rows.add(message(ts, ts, ""));
        // A PENDING row at 101 with a request id; no expected list holds 101, so loadMessages
        // leaves unsent rows out.
        UserMessage pending = message(101, 101, "");
        pending.requestId = "request-101";
        pending.sendingStatus = BaseMessage.SendingStatus.PENDING;
        rows.add(pending);
        dao.upsertAll(rows);
        // A row in another channel at 99 lies inside the windows below yet never appears, so each
        // load is limited to one channel.
        dao.upsert(new UserMessage(200, "channel-2", sender, "", null, null, 99));

        // Two before 100 (95, 98), the row at 100 itself, and two after (103, 105); 90 and 110
        // fall outside the counts.
        assertEquals(Arrays.asList(95L, 98L, 100L, 103L, 105L), createdAts(dao.loadMessages(100, channel, LocalCacheTests.params(2, 2))));
        MessageListParams previous = LocalCacheTests.params(2, 0);
        // With nothing asked for after, only the two earlier rows return, and the row at 100 is
        // left out until setInclusive(true).
        assertEquals(Arrays.asList(95L, 98L), createdAts(dao.loadMessages(100, channel, previous)));
        previous.setInclusive(true);
        assertEquals(Arrays.asList(95L, 98L, 100L), createdAts(dao.loadMessages(100, channel, previous)));
        // Five later rows are asked for, but only 103, 105 and 110 exist, so a short window simply
        // returns fewer.
        assertEquals(Arrays.asList(103L, 105L, 110L), createdAts(dao.loadMessages(100, channel, LocalCacheTests.params(0, 5))));
    }

    @Test
    public void threadRepliesShowOnlyAsTheReplyFilterAllows() {
        // The root is at 100; both the reply at 110 and the shown one at 120 point to id 1, and
        // only the shown one is flagged replyToChannel.
        UserMessage root = message(1, 100, "root"), reply = message(2, 110, "reply"), shown = message(3, 120, "shown");
        reply.parentMessageId = 1;
        shown.parentMessageId = 1;
        shown.replyToChannel = true;
        // Stored out of order, yet every load comes back ascending by creation time.
        dao.upsertAll(Arrays.asList(reply, shown, root));
        MessageListParams params = LocalCacheTests.params(0, 10);

        // With the filter params() leaves, every thread reply is dropped and only the root
        // remains.
        assertEquals(Collections.singletonList(100L), createdAts(dao.loadMessages(0, channel, params)));
        params.replyTypeFilter = ReplyTypeFilter.ONLY_REPLY_TO_CHANNEL;
        // Adds just the replies flagged replyToChannel, so 120 joins the root but 110 does not.
        assertEquals(Arrays.asList(100L, 120L), createdAts(dao.loadMessages(0, channel, params)));
        params.replyTypeFilter = ReplyTypeFilter.ALL;
        assertEquals(Arrays.asList(100L, 110L, 120L), createdAts(dao.loadMessages(0, channel, params)));
    }

    @Test
    public void anOlderCopyNeverOverwritesANewerStoredOne() {
        // Both copies share id 7 and creation time 100; only updatedAt tells them apart: 50 for
        // the edited copy, 40 for the stale one.
        UserMessage edited = message(7, 100, "edited");
        edited.updatedAt = 50;
        UserMessage stale = message(7, 100, "first");
        stale.updatedAt = 40;

        dao.upsert(edited);
        // The stale copy's updatedAt of 40 is below the stored 50, so the upsert leaves "edited"
        // in place.
        dao.upsert(stale);
        assertEquals("edited", dao.get(7).getMessage());
        // update() applies the same check and also keeps the newer stored copy.
        dao.update(stale);
        assertEquals("edited", dao.get(7).getMessage());
        // At 60 the same object now beats the stored 50, so the next upsert replaces the text.
        stale.updatedAt = 60;
        dao.upsert(stale);
        assertEquals("first", dao.get(7).getMessage());
        // Three writes to id 7 still leave a single row.
        assertEquals(1, dao.count());
    }

    @Test
    public void deletesAndChunkCountsIncludeTheirBoundaries() {
        UserMessage failed = message(4, 400, ""), pending = message(5, 500, "");
        failed.requestId = "request-4";
        failed.sendingStatus = BaseMessage.SendingStatus.FAILED;
        pending.requestId = "request-5";
        pending.sendingStatus = BaseMessage.SendingStatus.PENDING;
        dao.upsertAll(Arrays.asList(message(1, 100, ""), message(2, 200, ""), message(3, 300, ""), failed, pending));
        // The chunk spans creation times 200 to 300, so rows 1, 4 and 5 (100, 400, 500) fall
        // outside it.
        channel.updateMessageChunk(new MessageChunk(200, 300, false));

        // Rows 2 and 3 sit exactly on the chunk's ends and both are counted.
        assertEquals(2, dao.getCountInChunk(channel));
        // Of the two messages passed, only the FAILED one is deleted, and the result lists its
        // request id.
        assertEquals(Collections.singletonList("request-4"), dao.deleteFailedMessages(channel, Arrays.<BaseMessage>asList(failed, pending)));
        // The only failed row is already gone, so this call reports false.
        assertFalse(dao.deleteAllFailedMessages(channel));
        // Removes rows 1 and 2 (times 100 and 200), so a row exactly at the cut-off is deleted
        // too.
        assertEquals(2, dao.deleteAllBefore(channel.getUrl(), 200));
        // Id 1 was already deleted, so only row 3 counts toward the result of 1.
        assertEquals(1, dao.deleteAllByIds(Arrays.asList(1L, 3L)));
        assertEquals("request-5", dao.loadPendingMessages(channel).get(0).getRequestId());
        // Only the pending row 5 is left in the channel.
        assertEquals(1, dao.countIn(channel.getUrl()));
        assertEquals(1, dao.deleteAll(Collections.singletonList(channel.getUrl())));
        assertEquals(0, dao.count());
    }
}
