/*
 * Carries the session id, message key and the user's callback choice. toJSONObject serializes
 * through the shared Gson, using the @SerializedName keys, then reparses, and gives null on a
 * JSONException.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The user'\''s answer to a callback offer, closing the session (session_close_v5). */
public class CallbackResponse {
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("message_key")
    public String messageKey;
    public boolean callback;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
