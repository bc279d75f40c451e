/*
 * A chat list line. Its content is either text or, for a share message, an image address with no
 * text.
 */
package com.veltevik.live.data.model;

/** One line of the live chat list. */
public class ChatMessage {

    public String username;
    public String message;
    public String time;
    public boolean isAdmin;
    public boolean isMine;
    public String shareImgUrl;

    public ChatMessage(String username, String message) {
        // Treated as the local user's own message: no time, not admin, isMine true.
        this(username, message, null, false, true);
    }

    public ChatMessage(String username, String message, String time, boolean isAdmin, boolean isMine) {
        this.username = username;
        this.message = message;
        this.time = time;
        this.isAdmin = isAdmin;
        this.isMine = isMine;
    }

    public static ChatMessage makeShareMessage(String username, String shareImgUrl, boolean isMine) {
        // No text; the list line shows the shared image instead.
        ChatMessage chatMessage = new ChatMessage(username, null, null, false, isMine);
        chatMessage.shareImgUrl = shareImgUrl;
        return chatMessage;
    }
}
