/*
 * Guide row with a title beside the base fields; unlike the button prompts it passes the caller's
 * isMe through rather than false.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** A guide message with a title; its lines are separated by " | ". */
public class GuideMessageItem extends MessageItem {
    private final String title;

    public GuideMessageItem(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, String title, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return TYPE_GUIDE;
    }

    @Override
    public int getContentHash() {
        // The title joins the hash, so a retitled guide with the same text still counts as
        // changed.
        return (getMessage() + title + getFormattedDate() + getState()).hashCode();
    }
}
