/*
 * Maps a reaction message to and from JSON, renaming wire keys to field names such as name to
 * type. The constructors fill only the fields that travel in a message, while displayName stays
 * outside JSON and must be set separately after building or parsing.
 */
package com.veltevik.live.data.model.sendbird;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <pre>
 *    Sendbird 의 message 프로토콜과 스펙을 맞추기 위한 POJO
 * </pre>
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveReaction {

    /**
     * The wire key is name, so a JSON name field is read into and written from type.
     */
    @JsonProperty("name")
    public String type;
    @JsonProperty("maskedUserId")
    public String maskedUserId;
    @JsonProperty("userNickname")
    public String nickname;
    @JsonProperty("shareImg")
    public String shareImageUrl;
    /**
     * Excluded from JSON in both directions, so parsing never fills it and serializing never
     * writes it.
     */
    @JsonIgnore
    public String displayName;

    public LiveReaction() {
    }

    public LiveReaction(String type, String maskedUserId, String nickname) {
        this.type = type;
        this.maskedUserId = maskedUserId;
        this.nickname = nickname;
    }

    public LiveReaction(String type, String maskedUserId, String nickname, String shareImageUrl) {
        this.type = type;
        this.maskedUserId = maskedUserId;
        this.nickname = nickname;
        this.shareImageUrl = shareImageUrl;
    }

    @Override
    public String toString() {
        return "LiveReaction{" +
                "type='" + type + '\'' +
                ", maskedUserId='" + maskedUserId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", shareImageUrl='" + shareImageUrl + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}
