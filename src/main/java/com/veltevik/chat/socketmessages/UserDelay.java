/*
 * Holds the waiting count for one session. toJSONObject writes both fields through Gson into a
 * JSONObject, and gives null if that text cannot be parsed.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** How many users wait before this one (user_delay_count_v5). */
public class UserDelay {
    @SerializedName("session_id")
    public int sessionId;
    public int count;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
