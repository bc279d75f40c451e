package com.veltevik.chat.chatmessages;

import java.util.Date;

/**
 * A message shown by its text alone (text, emoticon, url preview and the automatic notices); it
 * keeps the socket's messageType, which picks its row.
 */
public class TextMessageItem extends MessageItem {
    private final String type;

    public TextMessageItem(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, String type, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState()).hashCode();
    }
}
