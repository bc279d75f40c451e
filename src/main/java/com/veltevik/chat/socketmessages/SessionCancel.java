/*
 * Builds the message that names one session id to cancel. toJSONObject yields an object whose
 * session_id key holds that id, or null when the Gson text cannot be parsed.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Cancels a waiting session (session_cancel_v6). */
public class SessionCancel {
    @SerializedName("session_id")
    public int sessionId;

    public SessionCancel(int sessionId) {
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
