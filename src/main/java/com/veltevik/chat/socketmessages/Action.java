/*
 * Holds a session action's session, user and action text. toJSONObject writes it with the shared
 * Gson, so keys follow @SerializedName, and reparses the text, returning null when parsing fails.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** An agent's or user's action in the session (session_action_v5), e.g. typing. */
public class Action {
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("user_id")
    public int userId;
    public String action;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
