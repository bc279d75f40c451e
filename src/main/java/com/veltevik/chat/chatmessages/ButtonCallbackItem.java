package com.veltevik.chat.chatmessages;

import java.util.Date;

/**
 * The offer to be called back. callbackDate stays null until the user answered; then the row
 * shows callbackTitle, callbackDate and callbackMessage.
 */
public class ButtonCallbackItem extends MessageItem {
    public String callbackTitle;
    public String callbackDate;
    public String callbackMessage;

    public ButtonCallbackItem(int sessionId, int id, String messageKey, String message, Date date, String state, String callbackTitle,
                              String callbackDate, String callbackMessage, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
        this.callbackTitle = callbackTitle;
        this.callbackDate = callbackDate;
        this.callbackMessage = callbackMessage;
    }

    @Override
    public String getType() {
        return TYPE_BTN_CALLBACK;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + callbackTitle + callbackDate + callbackMessage + getFormattedDate() + getState()).hashCode();
    }
}
