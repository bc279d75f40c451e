/*
 * Checks that a built MessagePayloadFilter adds its include flags to a request map that already
 * holds entries, and how ReplyTypeFilter.from maps strings to filters.
 */
package com.sendbird.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class MessagePayloadFilterTest {

    @Test
    public void payloadParamsAddOnlyTheWantedPartsAndUnknownReplyTypesMeanNone() {
        Map<String, String> params = new HashMap<>();
        params.put("include_reactions", "false");
        new MessagePayloadFilter.Builder().setIncludeThreadInfo(true).setIncludeParentMessageInfo(true).build().addPayloadParams(params);

        // The entry that was already there stays unchanged; only the two flags set on the builder
        // are added, each as "true".
        assertEquals(Map.of("include_reactions", "false", "include_thread_info", "true", "include_parent_message_info", "true"), params);
        assertEquals(ReplyTypeFilter.ONLY_REPLY_TO_CHANNEL, ReplyTypeFilter.from("only_reply_to_channel"));
        // A string that is not a known reply type gives NONE rather than an exception.
        assertEquals(ReplyTypeFilter.NONE, ReplyTypeFilter.from("threads"));
    }
}
