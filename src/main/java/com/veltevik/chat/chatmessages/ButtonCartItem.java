/*
 * Cart-button prompt that adds no fields and passes false for isMe; its content hash joins only
 * the text, formatted date and state, so a change in any of those three redraws the row.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** A prompt with a button that opens the cart. */
public class ButtonCartItem extends MessageItem {
    public ButtonCartItem(int sessionId, int id, String messageKey, String message, Date date, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_BTN_CART;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }
}
