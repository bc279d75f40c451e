package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** A delivery receipt (message_delivery_v5): the message with this key has reached the given state. */
public class Delivery {
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("message_id")
    public int messageId;
    @SerializedName("message_key")
    public String messageKey;
    public String state;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
