package com.veltevik.chat.chatmessages;

import com.veltevik.chat.socketmessages.Message;

import java.util.Date;

/**
 * A picture. getMessage() is its address on the server; path is the local file while it is
 * uploaded; width and height (0 when unknown) size the row before the picture loads.
 */
public class ImageItem extends MessageItem {
    private String path;
    private int width;
    private int height;
    private boolean loading;

    public ImageItem(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, String path, int width, int height, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** True while the picture is being uploaded. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public Message getSocketMessage() {
        Message message = super.getSocketMessage();
        message.messageData.url = getMessage();
        message.messageData.path = path;
        message.messageData.imageWidth = width;
        message.messageData.imageHeight = height;
        return message;
    }

    @Override
    public String getType() {
        return TYPE_IMAGE;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + path + getFormattedDate() + getState()).hashCode();
    }
}
