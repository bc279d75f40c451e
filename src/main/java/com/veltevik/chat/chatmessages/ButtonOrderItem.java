/*
 * Order-list prompt with no extra fields, its isMe fixed to false; getType returns TYPE_BTN_ORDER
 * to pick the row, and the hash string is text plus formatted date plus state.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** A prompt with a button that opens the order list. */
public class ButtonOrderItem extends MessageItem {
    public ButtonOrderItem(int sessionId, int id, String messageKey, String message, Date date, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_BTN_ORDER;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }
}
