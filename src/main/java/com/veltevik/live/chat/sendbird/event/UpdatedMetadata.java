/*
 * Pairs a SendBird channel with its updated metadata values by key; an EventWrapper of type 2
 * carries it.
 */
package com.veltevik.live.chat.sendbird.event;

import com.sendbird.android.BaseChannel;

import java.util.Map;

public class UpdatedMetadata {

    public final BaseChannel channel;
    public final Map<String, String> metadata;

    public UpdatedMetadata(BaseChannel channel, Map<String, String> metadata) {
        this.channel = channel;
        this.metadata = metadata;
    }
}
