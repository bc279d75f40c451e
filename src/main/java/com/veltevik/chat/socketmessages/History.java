package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/** A page of a session's messages (session_history_v5); the request names the session and the last message id. */
public class History {
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("last_message_id")
    public int lastMessageId;
    public List<Message> messages = new ArrayList<>();

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
