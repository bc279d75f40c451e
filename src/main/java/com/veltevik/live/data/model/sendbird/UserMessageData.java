/*
 * Holds the sender fields of a user message as read from or written to JSON. The nested Builder
 * fills the private fields through static setters. Reading prefers maskedUserId and falls back to
 * the sender name.
 */
package com.veltevik.live.data.model.sendbird;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <pre>
 *    Sendbird 의 message 프로토콜과 스펙을 맞추기 위한 POJO
 * </pre>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserMessageData {
    @JsonProperty("senderNickname")
    private String senderName;
    @JsonProperty("maskedUserId")
    private String maskedUserId;
    @JsonProperty("userNickname")
    private String userNickname;

    public UserMessageData() {
    }

    /**
     * Returns maskedUserId unless it is null or empty, then senderName, which may itself be null;
     * a message carrying only senderNickname yields that value.
     */
    public String getMaskedUserId() {
        if (!TextUtils.isEmpty(maskedUserId)) {
            return maskedUserId;
        }

        return senderName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public static class Builder {

        private UserMessageData data;

        public Builder() {
            data = new UserMessageData();
        }

        /**
         * Stores one id as both sender name and masked id, so the JSON carries it under both keys.
         */
        public Builder maskedUserId(String maskedUserId) {
            setSenderName(data, maskedUserId);
            setMaskedUserId(data, maskedUserId);
            return this;
        }

        public Builder nickname(String nickname) {
            setUserNickname(data, nickname);
            return this;
        }

        /**
         * Returns the same instance each time, so builder calls made after build also change the
         * object already returned.
         */
        public UserMessageData build() {
            return data;
        }
    }

    private static void setSenderName(UserMessageData data, String senderName) {
        data.senderName = senderName;
    }

    private static void setUserNickname(UserMessageData data, String userNickname) {
        data.userNickname = userNickname;
    }

    private static void setMaskedUserId(UserMessageData data, String maskedUserId) {
        data.maskedUserId = maskedUserId;
    }
}
