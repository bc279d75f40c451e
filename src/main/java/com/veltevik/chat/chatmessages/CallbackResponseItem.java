/*
 * Holds the server's reply to a callback request as a plain non-user message; nothing beyond text,
 * formatted date and state feeds its content hash, so other base fields leave the hash unchanged.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** The server's answer to a callback request. */
public class CallbackResponseItem extends MessageItem {
    public CallbackResponseItem(int sessionId, int id, String messageKey, String message, Date date, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_CALLBACK_RESPONSE;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }
}
