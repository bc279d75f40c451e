/*
 * Holds the service state, its start and end time and a notice, all as plain strings from the
 * server. toJSONObject turns them back into a JSONObject through Gson's JSON text.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The chat service'\''s state (service_state_v6): open, its hours and a notice. */
public class ServiceState {
    public String state;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    public String message;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            // On a parse failure this returns null, so callers must check for it.
            e.printStackTrace();
            return null;
        }
    }
}
