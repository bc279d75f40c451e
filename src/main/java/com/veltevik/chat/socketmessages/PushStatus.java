/*
 * Wraps the push on/off flag. toJSONObject writes the object as JSON text with the Gson that
 * Utils.getGson returns, then parses that text into an org.json JSONObject.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether the user gets chat pushes (push_status_v5). */
public class PushStatus {
    @SerializedName("push_status")
    public boolean pushStatus;

    public PushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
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
