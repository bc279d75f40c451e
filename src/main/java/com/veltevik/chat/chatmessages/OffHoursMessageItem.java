/*
 * Off-hours notice kept as an ordinary non-user message with no added state; the row type is
 * TYPE_OFF_HOURS and the content hash string is the text, formatted date and state concatenated in
 * that order.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** The notice sent outside the service hours. */
public class OffHoursMessageItem extends MessageItem {
    public OffHoursMessageItem(int sessionId, int id, String messageKey, String message, Date date, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_OFF_HOURS;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }
}
