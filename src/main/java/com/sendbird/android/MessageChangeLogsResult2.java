/*
 * Turns a change-log JSON response for a channel into updated messages, deleted message ids, a
 * token, a has-more flag and the newest timestamp seen. All parsing happens once in the
 * constructor, and the getters then return the fields it filled. The keys "next", "has_more",
 * "updated" and "deleted" are read without checks, so a missing one makes construction throw.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;

import com.sendbird.android.shadow.com.google.gson.JsonArray;
import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;
import com.sendbird.android.utils.AtomicLongEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageChangeLogsResult2 {
    @NonNull
    public List getDeletedMessageIds() {
        // Returns the field's own list rather than a copy, so changes a caller makes show up in
        // this result.
        return this.deletedMessageIds;
    }

    public long getLatestUpdatedTs() {
        return this.latestUpdatedTs;
    }

    @NonNull
    public String getToken() {
        return this.token;
    }

    @NonNull
    public List getUpdatedMessages() {
        return this.updatedMessages;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    @Override
    public String toString() {
        return "MessageChangeLogsResult{response=" + this.response + ", updatedMessages=" + this.updatedMessages + ", deletedMessageIds=" + this.deletedMessageIds + ", token='" + this.token + "', hasMore=" + this.hasMore + ", latestUpdatedTs="+ this.latestUpdatedTs +"}";
    }

    @NonNull
    public final JsonObject response;
    @NonNull
    public final List updatedMessages;
    @NonNull
    public final List deletedMessageIds;
    @NonNull
    public final String token;
    public final boolean hasMore;
    public final long latestUpdatedTs;

    public MessageChangeLogsResult2(@NonNull BaseChannel channel, @NonNull JsonObject response) {

        super();
        this.response = response;
        this.updatedMessages = new ArrayList();
        this.deletedMessageIds = new ArrayList();
        this.token = this.response.get("next").getAsString();
        this.hasMore = this.response.get("has_more").getAsBoolean();
        // Tracks the newest created, updated or deleted timestamp seen in this result
        AtomicLongEx latestTs = new AtomicLongEx(0L);
        JsonArray bodyJsonArr = this.response.get("updated").getAsJsonArray();
        int index = 0;
        for(int size = bodyJsonArr.size(); index < size; ++index) {
            // Entries for which createMessage returns null are dropped and do not affect the
            // timestamp.
            BaseMessage message = BaseMessage.createMessage(bodyJsonArr.get(index), channel.getUrl(), channel.p());
            if (message != null) {
                // Each kept message offers the larger of its created and updated times to the
                // running maximum; for example, created 100 and updated 250 offers 250, which
                // replaces any smaller value held.
                latestTs.setIfBigger(Math.max(message.getCreatedAt(), message.getUpdatedAt()));
                this.updatedMessages.add(message);
            }
        }

        Iterator deletedIterator = this.response.get("deleted").getAsJsonArray().iterator();

        while(deletedIterator.hasNext()) {
            JsonElement it = (JsonElement)deletedIterator.next();
            JsonObject deletedObject = it.getAsJsonObject();
            // An entry without deleted_at still adds its id but leaves the maximum unchanged.
            if (deletedObject.has("deleted_at")) {
                latestTs.setIfBigger(deletedObject.get("deleted_at").getAsLong());
            }

            this.deletedMessageIds.add(deletedObject.get("message_id").getAsLong());
        }

        // Stays 0 when no message or deletion supplied a timestamp.
        this.latestUpdatedTs = latestTs.get();
    }
}
