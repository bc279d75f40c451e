// Stand-in for the SendBird SDK's open channel (see SendBird.java): a channel whose URL names it,
// with the users who entered it.
package com.sendbird.android;

import java.util.LinkedHashSet;
import java.util.Set;

public class OpenChannel extends BaseChannel {
    final Set<String> participants = new LinkedHashSet<>();

    public interface OpenChannelGetHandler { void onResult(OpenChannel channel, SendBirdException e); }
    public interface OpenChannelEnterHandler { void onResult(SendBirdException e); }
    public interface OpenChannelExitHandler { void onResult(SendBirdException e); }

    OpenChannel(String url) {
        super(url);
    }

    /** The channel that the JSON names. */
    OpenChannel(com.sendbird.android.shadow.com.google.gson.JsonElement el) {
        this(el.getAsJsonObject().get("channel_url").getAsString());
    }

    /** The channel of that URL; the stand-in opens it on first ask. */
    public static void getChannel(String channelUrl, OpenChannelGetHandler handler) {
        if (channelUrl == null || channelUrl.isEmpty()) {
            handler.onResult(null, new SendBirdException("Invalid channel url", 400111));
            return;
        }
        OpenChannel channel;
        synchronized (SendBird.class) {
            channel = SendBird.openChannels.get(channelUrl);
            // This stub creates a channel for any URL it doesn't know. The SendBird SDK instead
            // fetches the channel from its server and reports an error for a URL that names no
            // channel.
            if (channel == null) {
                channel = new OpenChannel(channelUrl);
                SendBird.openChannels.put(channelUrl, channel);
            }
        }
        handler.onResult(channel, null);
    }

    public void enter(OpenChannelEnterHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user == null) {
            handler.onResult(new SendBirdException("Connection must be made", 800101));
            return;
        }
        synchronized (this) {
            participants.add(user.getUserId());
        }
        handler.onResult(null);
    }

    public void exit(OpenChannelExitHandler handler) {
        User user = SendBird.getCurrentUser();
        if (user != null) {
            synchronized (this) {
                participants.remove(user.getUserId());
            }
        }
        handler.onResult(null);
    }

    public synchronized int getParticipantCount() {
        return participants.size();
    }

    @Override
    synchronized SendBirdException canSend(User sender) {
        return participants.contains(sender.getUserId()) ? null : new SendBirdException("Not a participant of the channel", 900100);
    }
}
