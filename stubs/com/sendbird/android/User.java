// Stand-in for the SendBird SDK's user (see SendBird.java).
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.com.google.gson.JsonObject;

public class User {
    private final String userId;
    String nickname;
    String profileUrl;

    User(String userId, String nickname, String profileUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
    }

    /** The user that toJson wrote. */
    User(JsonElement el) {
        this(string(el, "user_id"), string(el, "nickname"), string(el, "profile_url"));
    }

    private static String string(JsonElement el, String key) {
        JsonObject obj = el == null ? null : el.getAsJsonObject();
        return obj != null && obj.has(key) ? obj.get(key).getAsString() : "";
    }

    public String getUserId() { return userId; }
    public String getNickname() { return nickname; }
    public String getProfileUrl() { return profileUrl; }

    public JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("user_id", userId);
        obj.addProperty("nickname", nickname);
        obj.addProperty("profile_url", profileUrl);
        return obj;
    }

    public byte[] serialize() {
        return ByteSerializerKt.encodeToBytes(toJson());
    }
}
