/*
 * Keeps the live chat channel's metadata. Builder turns a SendBird metadata map into one snapshot,
 * and update merges later snapshots into a kept one.
 */
package com.veltevik.live.data.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.live.data.model.sendbird.NoticeMessage;

import java.util.Map;

/** The live chat channel's metadata: admin name, welcome line, pinned notice, admin message lifetime. */
public class ChannelMetadata {

    private String adminName;
    private String welcomeMessage;
    private NoticeMessage noticeMessage;
    private long adminMessageExpireTimeMs;
    private int reactionViewMaxCount;

    public String getAdminName() {
        return adminName;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public NoticeMessage getNoticeMessage() {
        return noticeMessage;
    }

    public long getAdminMessageExpireTimeMs() {
        return adminMessageExpireTimeMs;
    }

    /** How many reactions the player shows at once. */
    public int getReactionViewMaxCount() {
        return reactionViewMaxCount;
    }

    /** Takes the values the other snapshot holds; the ones it lacks stay. */
    public void update(ChannelMetadata other) {
        // A null string or a non-positive number counts as absent, so a partial snapshot keeps the
        // earlier values. A snapshot with only reactionViewMaxCount 5 changes just that count. A
        // value can't be cleared back to null or zero this way.
        if (other.adminName != null) adminName = other.adminName;
        if (other.welcomeMessage != null) welcomeMessage = other.welcomeMessage;
        if (other.noticeMessage != null) noticeMessage = other.noticeMessage;
        if (other.adminMessageExpireTimeMs > 0) adminMessageExpireTimeMs = other.adminMessageExpireTimeMs;
        if (other.reactionViewMaxCount > 0) reactionViewMaxCount = other.reactionViewMaxCount;
    }

    public static class Builder {

        /**
         * Keys missing from the map leave their fields null or zero. A non-string adminName or
         * welcomeMessage throws ClassCastException.
         */
        public ChannelMetadata build(Map map) {
            ChannelMetadata metadata = new ChannelMetadata();
            metadata.adminName = (String) map.get("adminName");
            metadata.welcomeMessage = (String) map.get("welcomeMessage");
            Object expire = map.get("adminMessageExpireTime");
            if (expire != null) {
                // Parsing toString accepts a number or a numeric string, so 3000 and "3000" both
                // give 3000; any other text throws NumberFormatException out of build.
                metadata.adminMessageExpireTimeMs = Long.parseLong(expire.toString());
            }
            Object maxCount = map.get("reactionViewMaxCount");
            if (maxCount != null) {
                metadata.reactionViewMaxCount = Integer.parseInt(maxCount.toString());
            }
            Object notice = map.get("notice");
            if (notice != null) {
                // The notice is first read as JSON into a NoticeMessage; if that fails, its raw
                // text becomes the notice.
                try {
                    metadata.noticeMessage = new ObjectMapper().readValue(notice.toString(), NoticeMessage.class);
                } catch (Exception ignored) {
                    metadata.noticeMessage = new NoticeMessage(notice.toString());
                }
            }
            return metadata;
        }
    }
}
