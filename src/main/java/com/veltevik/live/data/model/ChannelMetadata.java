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

    /** Takes the values the other snapshot holds; the ones it lacks stay. */
    public void update(ChannelMetadata other) {
        if (other.adminName != null) adminName = other.adminName;
        if (other.welcomeMessage != null) welcomeMessage = other.welcomeMessage;
        if (other.noticeMessage != null) noticeMessage = other.noticeMessage;
        if (other.adminMessageExpireTimeMs > 0) adminMessageExpireTimeMs = other.adminMessageExpireTimeMs;
    }

    public static class Builder {

        public ChannelMetadata build(Map map) {
            ChannelMetadata metadata = new ChannelMetadata();
            metadata.adminName = (String) map.get("adminName");
            metadata.welcomeMessage = (String) map.get("welcomeMessage");
            Object expire = map.get("adminMessageExpireTime");
            if (expire != null) {
                metadata.adminMessageExpireTimeMs = Long.parseLong(expire.toString());
            }
            Object notice = map.get("notice");
            if (notice != null) {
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
