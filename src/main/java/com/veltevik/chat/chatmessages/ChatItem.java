package com.veltevik.chat.chatmessages;

import android.content.Context;

import com.veltevik.chat.socketmessages.Message;

import java.util.Date;

/**
 * One row of the chat list. getType() is the socket's messageType and picks the row's view;
 * getContentHash() tells the list whether a row's content changed.
 */
public interface ChatItem {
    String getType();

    int getContentHash();

    int getId();

    int getSessionId();

    String getMessageKey();

    String getMessage();

    Date getDate();

    Date getLocalDate();

    String getDividerDate();

    String getFormattedDate();

    String getAvatarName(Context context);

    int getAvatarResId();

    String getState();

    void setState(String state);

    boolean isMe();

    boolean isShowDate();

    void setShowDate(boolean showDate);

    Message getSocketMessage();
}
