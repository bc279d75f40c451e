/*
 * Holds one session change: status, agent id, avatar and avatar name. The SerializedName keys map
 * the snake_case JSON to these fields, both when Gson reads them and when toJSONObject writes
 * them.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** A change of the session (session_update_v5): its id, status and agent. */
public class SessionUpdate {
    @SerializedName("session_id")
    public int sessionId;
    public String status;
    /**
     * Because agentId is an int, it stays 0 when agent_id is absent.
     */
    @SerializedName("agent_id")
    public int agentId;
    public String avatar;
    @SerializedName("avatar_name")
    public String avatarName;

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
