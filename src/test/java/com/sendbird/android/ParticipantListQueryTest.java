package com.sendbird.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParticipantListQueryTest {

    @After
    public void reset() {
        SendBird.openChannels.clear();
        SendBird.users.clear();
    }

    @Test
    public void pagesTheOpenChannelsParticipantsInTheOrderTheyEntered() {
        OpenChannel channel = new OpenChannel("live-1");
        SendBird.openChannels.put("live-1", channel);
        for (String id : new String[] {"c", "a", "b"}) {
            SendBird.users.put(id, new User(id, "nick-" + id, ""));
            channel.participants.add(id);
        }

        ParticipantListQuery query = new ParticipantListQuery(channel);
        query.setLimit(2);
        List<String> pages = new ArrayList<>();
        while (query.getHasNext()) {
            query.next((users, e) -> {
                assertNull(e);
                StringBuilder page = new StringBuilder();
                for (User user : users) page.append(user.getNickname()).append(' ');
                pages.add(page.toString().trim());
            });
        }

        assertEquals(List.of("nick-c nick-a", "nick-b"), pages);
        assertFalse(query.getHasNext());
    }
}
