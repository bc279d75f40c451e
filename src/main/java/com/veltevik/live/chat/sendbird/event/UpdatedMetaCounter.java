/*
 * Pairs a SendBird channel with its updated meta counters, keyed by name; an EventWrapper of type
 * 3 carries it.
 */
package com.veltevik.live.chat.sendbird.event;

import com.sendbird.android.BaseChannel;

import java.util.Map;

public class UpdatedMetaCounter {

    public final BaseChannel channel;
    public final Map<String, Integer> counters;

    public UpdatedMetaCounter(BaseChannel channel, Map<String, Integer> counters) {
        this.channel = channel;
        this.counters = counters;
    }
}
