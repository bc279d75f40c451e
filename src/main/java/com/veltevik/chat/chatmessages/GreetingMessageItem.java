/*
 * Greeting row built with isMe false and no fields of its own. Unlike the button prompts, its
 * content hash also takes getAvatar(), so a new avatar alone changes the hash.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** The agent's greeting with the order, recently viewed and cart buttons. */
public class GreetingMessageItem extends MessageItem {
    public GreetingMessageItem(int sessionId, int id, String messageKey, String message, Date date, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
    }

    @Override
    public String getType() {
        return TYPE_GREETING;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + getFormattedDate() + getState() + getAvatar()).hashCode();
    }
}
