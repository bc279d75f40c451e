package com.veltevik.chat.chatmessages;

import com.veltevik.chat.socketmessages.Message;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * A question left at night, when no agent works; sent with night_session_create_v6, which opens
 * a session for the next morning.
 */
public class NightMessage extends MessageItem {
    public NightMessage(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_NIGHT;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }

    /** {"night_text_message": message, "night_file_message": message}: the text and its file part. */
    public JSONObject toJSONObject() {
        Message message = getSocketMessage();
        message.messageType = TYPE_TEXT;
        try {
            JSONObject data = new JSONObject();
            data.put("night_text_message", new JSONObject(Utils.getGson().toJson(message)));
            data.put("night_file_message", new JSONObject(Utils.getGson().toJson(message.messageData)));
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
