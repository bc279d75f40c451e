/*
 * Builds the message that names the session being left. toJSONObject goes through Gson text and
 * gives an object with the id under session_id, or null if parsing that text fails.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The user leaves the session (session_exit_v5). */
public class SessionExit {
    @SerializedName("session_id")
    public int sessionId;

    public SessionExit(int sessionId) {
        this.sessionId = sessionId;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
