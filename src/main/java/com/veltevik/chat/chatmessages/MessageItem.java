/*
 * Base for chat message items that are shown in the chat list, serialisable through Java
 * serialization or Gson, and sent over the socket. It holds the shared fields (session, id, sender
 * side, server and local dates, avatar, state and text) plus string constants for message types
 * and for message, connection and local states. The constructor supplies a message key when none
 * is given and stamps localDate. The display methods format whichever date exists.
 * getSocketMessage builds the outgoing Message with its type from getType, which ItemInfoItem
 * overrides to "product", and attaches a separate text message when additionalMessageText is set.
 */
package com.veltevik.chat.chatmessages;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.R;
import com.veltevik.chat.socketmessages.AdditionalMessage;
import com.veltevik.chat.socketmessages.Message;
import com.veltevik.chat.utils.Utils;

import java.io.Serializable;
import java.util.Date;

public abstract class MessageItem implements ChatItem, Serializable {
    /**
     * Values sent as messageType. Several names differ from their values: TYPE_IMAGE is "file",
     * TYPE_EMOTICON is "emotion" and TYPE_BTN_CALLBACK is "auto_seconddelaypushoff".
     */
    public final static String TYPE_TEXT = "text";
    public final static String TYPE_IMAGE = "file";
    public final static String TYPE_GUIDE = "guide";
    public final static String TYPE_PRODUCT = "product";
    public final static String TYPE_EMOTICON = "emotion";
    public final static String TYPE_ORDER = "order";
    public final static String TYPE_ADVERT = "advert";
    public final static String TYPE_GREETING = "auto_greeting";
    public final static String TYPE_VOTE = "auto_vote";
    public final static String TYPE_CALLBACK_RESPONSE = "callback_response";
    public final static String TYPE_SELF_SERVICE_AUTO_RESPONSE = "self_service_auto_response";
    public final static String TYPE_BTN_IMAGE = "btn_image";
    public final static String TYPE_BTN_LAST_SEEN = "btn_lastseen";
    public final static String TYPE_BTN_ORDER = "btn_order";
    public final static String TYPE_BTN_CART = "btn_basket";
    public final static String TYPE_OFF_HOURS = "auto_offhours";
    public final static String TYPE_NIGHT = "night";
    public final static String TYPE_AUTO_FIRST = "auto_firstdelay";
    public final static String TYPE_AUTO_SECOND = "auto_seconddelaypushon";
    public final static String TYPE_BTN_CALLBACK = "auto_seconddelaypushoff";
    public final static String TYPE_AUTO_WAIT_PUSH_ON = "auto_waitingpushon";
    public final static String TYPE_AUTO_WAIT_PUSH_OFF = "auto_waitingpushoff";
    public final static String TYPE_URL_PREVIEW = "url";

    /**
     * Delivery states. The state field starts as MESSAGE_STATE_SENT unless the constructor
     * receives a non-null state.
     */
    public final static String MESSAGE_STATE_SENT = "sent";
    public final static String MESSAGE_STATE_SENT_ERROR = "sent_error";
    public final static String MESSAGE_STATE_RECEIVED = "received";
    public final static String MESSAGE_STATE_READ = "read";
    public static final String MESSAGE_STATE_GUIDE = "guide";
    public static final String MESSAGE_STATE_UPDATED = "updated";

    /**
     * Connection states form a separate group from message states; STATE_CONNECTION_ERROR's value
     * is "connecting".
     */
    public static final String STATE_CONNECTION_ERROR = "connecting";
    public static final String STATE_DISCONNECTED = "disconnected";
    public static final String STATE_CONNECTED = "connected";
    public static final String STATE_TYPING = "typing";

    public static final String MESSAGE_LOCAL_STATE_NEW = "new";
    public static final String MESSAGE_LOCAL_STATE_NEED_UPLOAD_FILE = "need_upload_file";
    public static final String MESSAGE_LOCAL_STATE_SEND_COMPLETE = "send_complete";
    public static final String MESSAGE_LOCAL_STATE_NEED_UPDATE = "need_update";
    public static final String MESSAGE_LOCAL_STATE_UPDATE_COMPLETE = "update_complete";

    public int sessionId;
    public int id;
    public boolean isMe;
    /**
     * date comes from the constructor and may be null. localDate is set whenever an item is
     * constructed, and the date formatters fall back to it.
     */
    public Date date;
    public Date localDate;
    public boolean showDate = true;
    public String avatarId;
    public String avatarName;
    public String state = MESSAGE_STATE_SENT;
    public String additionalMessageText;

    /**
     * Gson reads and writes this field under the name "text". getMessage turns null into "".
     */
    @SerializedName("text")
    private String text;

    @SerializedName("message_key")
    private String messageKey;

    public MessageItem(int sessionId, int id, String messageKey,  String message, Date date, boolean isMe, String state, String avatarId, String avatarName) {
        // A null key is replaced by a newly generated one, so an item built without a key still
        // carries one when getSocketMessage copies it.
        if (messageKey != null) {
            this.messageKey = messageKey;
        } else {
            this.messageKey = Utils.generateMessageKey();
        }
        localDate = new Date();
        this.sessionId = sessionId;
        this.id = id;
        this.text = message;
        this.date = date;
        this.isMe = isMe;

        // A null state leaves the field at its default MESSAGE_STATE_SENT; any other value is
        // stored.
        if ( state != null )
        {
            if (state.equals("received")) this.state = "received";
            else this.state = state;
        }
        this.avatarId = avatarId;
        this.avatarName = avatarName;
    }

    /**
     * Parses avatarId as an int. For example, "7" gives 7. A null or empty id gives 0, and a
     * non-numeric id such as "a7" prints a stack trace and also gives 0.
     */
    public int getAvatar() {
        int res = 0;
        if (!TextUtils.isEmpty(avatarId)) {
            try {
                res = Integer.parseInt(avatarId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    public String getDividerDate() {
        // Uses the server date when present, otherwise localDate, with a long date pattern that
        // ends in the full weekday name (EEEE).
        return Utils.getFormattedDate((getDate() != null) ? getDate() : getLocalDate(), "yyyy\ub144 M\uc6d4 d\uc77c EEEE");
    }

    @Override
    public String getFormattedDate() {
        // Same date fallback as getDividerDate. The pattern letters mean AM/PM marker ("a") and
        // 12-hour hour ("h") with minutes, so no day is shown.
        return Utils.getFormattedDate((getDate() != null) ? getDate() : getLocalDate(), "a h:mm");
    }

    public String getAdditionalMessageText() {
        return additionalMessageText;
    }

    @Override
    public String getAvatarName(Context context) {
        // A null or empty avatarName falls back to the default name string resource, which is why
        // a Context is needed.
        return (avatarName != null && !avatarName.isEmpty()) ? avatarName : context.getString(R.string.chat_avatar_name_default);
    }

    @Override
    public int getAvatarResId() {
        return Utils.getAvatarResById(getAvatar());
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Date getLocalDate() {
        return localDate;
    }

    @Override
    public String getMessage() {
        // Never returns null, so getSocketMessage and ItemInfoItem.getContentHash get "" rather
        // than a null text.
        if (text == null) return "";
        return text;
    }

    @Override
    public String getMessageKey() {
        return messageKey;
    }

    @Override
    public int getSessionId() {
        return sessionId;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public Message getSocketMessage() {
        // Builds a new Message on each call, so changes to the result do not affect this item.
        Message message = new Message();
        message.messageKey = messageKey;
        message.messageType = getType();
        message.messageData.text = getMessage();

        // Any non-null text, even "", attaches a second TYPE_TEXT message. That message gets its
        // own generated key, so the two messages never share a key.
        if ((additionalMessageText != null)) {
            AdditionalMessage additionalMessage = new AdditionalMessage();
            additionalMessage.messageKey = Utils.generateMessageKey();
            additionalMessage.messageType = TYPE_TEXT;
            additionalMessage.messageData.text = additionalMessageText;
            message.additionalMessage = additionalMessage;
        }

        return message;
    }

    /**
     * Returns a new AgentStateItem on each call, not a shared instance.
     */
    public static AgentStateItem getTypingItem() {
        return new AgentStateItem();
    }

    @Override
    public boolean isMe() {
        return isMe;
    }

    @Override
    public boolean isShowDate() {
        return showDate;
    }

    public void setAdditionalMessageText(String additionalMessageText) {
        this.additionalMessageText = additionalMessageText;
    }

    /**
     * Null is accepted here; getMessage later reports it as "".
     */
    public void setMessage(String message) {
        this.text = message;
    }

    @Override
    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }
}
