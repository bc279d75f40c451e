/*
 * Exercises SortedMessageList in both sort orders: it adds messages, inserts only new ones,
 * updates by creation time, removes by id, counts around a time and reads the latest and oldest.
 * Messages match one another by creation time, so a different id with the same time counts as the
 * same message.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The collections' in-memory message list: kept in creation order, one message per creation time. */
@RunWith(RobolectricTestRunner.class)
public class SortedMessageListTest {
    private static final User SENDER = new User("friend", "", "");

    private static UserMessage message(long id, long createdAt) {
        return new UserMessage(id, "channel-1", SENDER, "", null, null, createdAt);
    }

    @Test
    public void keepsNewestFirstAndReplacesTheMessageOfTheSameTime() {
        SortedMessageList list = new SortedMessageList(SortOrder.DESC);
        // Added out of order (100, 300, 200); DESC keeps them newest first.
        list.addAll(Arrays.<BaseMessage>asList(message(1, 100), message(3, 300), message(2, 200)));
        UserMessage edited = message(2, 200);

        // The edited copy's time of 200 is already in the list, so only message 4 at 150 is
        // reported as newly inserted.
        assertEquals(Collections.singletonList(4L), LocalCacheTests.ids(list.insertAllIfNotExist(Arrays.<BaseMessage>asList(edited, message(4, 150)))));
        // Newest first: 300, 200, 150, 100.
        assertEquals(Arrays.asList(3L, 2L, 4L, 1L), LocalCacheTests.ids(list.copyToList()));
        // The stored message at time 200 is now the edited object itself, not the earlier copy.
        assertSame(edited, list.get(2));
        assertEquals(3L, list.getLatestMessage().getMessageId());
        assertEquals(1L, list.getOldestMessage().getMessageId());
        // No message has time 250, so nothing is updated and false is returned.
        assertFalse(list.updateIfExist(message(5, 250)));
        // Time 250 matches nothing, but 300 matches, so true comes back and message 7 takes
        // message 3's place.
        assertTrue(list.updateAllIfExist(Arrays.<BaseMessage>asList(message(6, 250), message(7, 300))));
        assertEquals(7L, list.getLatestMessage().getMessageId());
        // Id 9 is not in the list, so only message 1 is returned as removed.
        assertEquals(Collections.singletonList(1L), LocalCacheTests.ids(list.removeAllByMessageId(Arrays.asList(1L, 9L))));
        // Four messages less the removed one; the swap of 3 for 7 did not change the size.
        assertEquals(3, list.size());
    }

    @Test
    public void countsEachSideOfATimeInEitherOrder() {
        // Each order runs the same checks, and the order's name labels any failure.
        for (SortOrder order : SortOrder.values()) {
            SortedMessageList list = new SortedMessageList(order);
            list.addAll(Arrays.<BaseMessage>asList(message(1, 10), message(2, 20), message(3, 30)));

            // For times 10, 20 and 30, only 30 lies after 20; the inclusive count adds 20 itself,
            // giving 2. The before counts mirror this with 10.
            assertEquals(order.name(), 1, list.getCountAfter(20, false));
            assertEquals(order.name(), 2, list.getCountAfter(20, true));
            assertEquals(order.name(), 1, list.getCountBefore(20, false));
            assertEquals(order.name(), 2, list.getCountBefore(20, true));
            // The latest and oldest go by creation time, whichever way the list is sorted.
            assertEquals(order.name(), 30L, list.getLatestMessage().getCreatedAt());
            assertEquals(order.name(), 10L, list.getOldestMessage().getCreatedAt());
        }
    }
}
