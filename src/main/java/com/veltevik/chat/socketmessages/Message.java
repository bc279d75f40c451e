/*
 * Models one chat message as the shared Gson reads and writes it, with nested types for the
 * payload, an advert banner and its landing target. Its methods read the message from the side of
 * a viewing user id: getState and isSeen treat the viewer's own messages differently from others',
 * and getChatItem picks a list item class by messageType and copies the matching payload fields
 * into it. toJSONObject goes through Gson and reparses, falling back to an empty object. A null
 * type yields no item; any unmatched type yields a text item.
 */
package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;
import com.veltevik.chat.chatmessages.AdvertItem;
import com.veltevik.chat.chatmessages.ButtonCallbackItem;
import com.veltevik.chat.chatmessages.ButtonCartItem;
import com.veltevik.chat.chatmessages.ButtonImageItem;
import com.veltevik.chat.chatmessages.ButtonLastSeenItem;
import com.veltevik.chat.chatmessages.ButtonOrderItem;
import com.veltevik.chat.chatmessages.CallbackResponseItem;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.GreetingMessageItem;
import com.veltevik.chat.chatmessages.GuideMessageItem;
import com.veltevik.chat.chatmessages.ImageItem;
import com.veltevik.chat.chatmessages.ItemInfoItem;
import com.veltevik.chat.chatmessages.MessageItem;
import com.veltevik.chat.chatmessages.NightMessage;
import com.veltevik.chat.chatmessages.OffHoursMessageItem;
import com.veltevik.chat.chatmessages.OrderInfoItem;
import com.veltevik.chat.chatmessages.TextMessageItem;
import com.veltevik.chat.chatmessages.VoteItem;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * A chat message as the socket (user_message_v5, update_message_v5, session_history_v5) sends
 * and receives it; Utils.getGson() reads and writes it.
 */
public class Message {
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("message_id")
    public int messageId;
    @SerializedName("message_key")
    public String messageKey;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("create_date")
    public Date createDate;
    public String state;
    @SerializedName("is_seen")
    public boolean seen;
    /**
     * Starts as an empty MessageData, which stays when the JSON has no message_data key, so the
     * methods below read it without a check; an explicit JSON null would replace it with null.
     */
    @SerializedName("message_data")
    public MessageData messageData = new MessageData();
    /**
     * Null unless the JSON carries a second message; nothing in this class reads it.
     */
    @SerializedName("additional_message")
    public AdditionalMessage additionalMessage;

    /**
     * One flat payload for all message types: each type fills only its own fields, and getChatItem
     * reads the ones its item needs, so the rest stay null, zero or false.
     */
    public static class MessageData {
        public String text;
        @SerializedName("click_url")
        public String clickUrl;
        @SerializedName("image_url")
        public String imageUrl;
        public String title;
        public String description;
        public String url;
        public String[] options;
        @SerializedName("deal_type")
        public String dealType;
        @SerializedName("claim_type")
        public String claimType;
        @SerializedName("post_type")
        public String postType;
        public double price;
        public String path;
        @SerializedName("order_id")
        public long orderId;
        @SerializedName("product_id")
        public long productId;
        @SerializedName("order_date")
        public Date orderDate;
        @SerializedName("order_state")
        public String orderState;
        @SerializedName("emotion_id")
        public int emotionId;
        @SerializedName("image_width")
        public int imageWidth;
        @SerializedName("image_height")
        public int imageHeight;
        public int count;
        @SerializedName("title_msg1")
        public String titleMsg1;
        /**
         * Advert picture; getChatItem takes it over image_url when it is set.
         */
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("tip_title")
        public String tipTitle;
        @SerializedName("target_url")
        public String targetUrl;
        @SerializedName("end_date")
        public Date endDate;
        @SerializedName("callback_date")
        public String callbackDate;
        @SerializedName("callback_product")
        public String callbackProduct;
        /**
         * Kept as text; getAvatarInt turns it into a number, while the items get this string as
         * is.
         */
        public String avatar;
        @SerializedName("avatar_name")
        public String avatarName;
        @SerializedName("crt_no")
        public long crtNo;
        @SerializedName("survey_url")
        public String surveyUrl;
        @SerializedName("vote_result")
        public boolean voteResult;
        public Banner banner;
    }

    /** The advert's banner: what it opens (landing) and its picture. */
    public static class Banner {
        @SerializedName("landing_type")
        private String landingType;
        @SerializedName("app_image_url")
        private String appImageUrl;
        @SerializedName("landing_info")
        private LandingInfo landingInfo;

        public String getLandingType() {
            return landingType;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public LandingInfo getLandingInfo() {
            return landingInfo;
        }
    }

    public static class LandingInfo {
        private String target;

        public String getTarget() {
            return target;
        }
    }

    /** The sender sees its own state (sent, received, read); a message from the other side is "received". */
    public String getState(int userId) {
        // Example: viewer 7 and sender 9 give received whatever state says; sender 7 with no state
        // yet gives sent, and sender 7 with a state gives that state.
        if (this.userId != userId) return MessageItem.MESSAGE_STATE_RECEIVED;
        return state != null ? state : MessageItem.MESSAGE_STATE_SENT;
    }

    /** Own messages count as seen; others' when the server marked them so. */
    public boolean isSeen(int userId) {
        // True for the viewer's own messages even when is_seen is false.
        return this.userId == userId || seen;
    }

    /** The agent's avatar number; 0 when missing or not a number. */
    public int getAvatarInt() {
        try {
            // Example: "12" gives 12; "abc" or a number beyond int range throws
            // NumberFormatException and gives 0, as does a missing avatar.
            return messageData.avatar == null ? 0 : Integer.parseInt(messageData.avatar);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Unlike Action and CallbackResponse, a parse failure here gives an empty object, so callers
     * never get null.
     */
    public JSONObject toJSONObject() {
        try {
            return new JSONObject(Utils.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /** The list item that shows this message to the user with the given id. */
    public ChatItem getChatItem(int userId) {
        // With no type there is no item to build, and callers must handle this null.
        if (messageType == null) return null;
        boolean isMe = this.userId == userId;
        // Computed once and passed to every item, so a sent message's own state reaches the list
        // and another user's message shows as received.
        String itemState = getState(userId);
        String avatar = messageData.avatar;
        String avatarName = messageData.avatarName;
        // Matches the type string against the MessageItem constants; an unmatched type falls to
        // default and becomes a text item that keeps the raw type.
        switch (messageType) {
            case MessageItem.TYPE_IMAGE:
                // The item gets both the remote url and a path, plus the width and height, for
                // sizing.
                return new ImageItem(sessionId, messageId, messageKey, messageData.url, createDate, isMe, itemState, messageData.path,
                        messageData.imageWidth, messageData.imageHeight, avatar, avatarName);
            case MessageItem.TYPE_GUIDE:
                return new GuideMessageItem(sessionId, messageId, messageKey, messageData.text, createDate, isMe, itemState, messageData.title, avatar, avatarName);
            case MessageItem.TYPE_PRODUCT:
                return new ItemInfoItem(sessionId, messageId, messageKey, messageData.text, createDate, isMe, messageData.productId, messageData.title,
                        messageData.imageUrl, messageData.clickUrl, messageData.price, messageData.url, messageData.options, messageData.dealType,
                        messageData.claimType, itemState, messageData.postType, avatar, avatarName);
            case MessageItem.TYPE_ORDER:
                return new OrderInfoItem(sessionId, messageId, messageKey, messageData.text, createDate, isMe, itemState, messageData.productId,
                        messageData.orderId, messageData.title, messageData.imageUrl, messageData.orderDate, messageData.orderState, avatar, avatarName);
            // Advert, greeting, vote, callback response, button, and off-hours items get no isMe
            // flag; only image, guide, product, order, night and text items learn whether the
            // viewer sent them.
            case MessageItem.TYPE_ADVERT:
                // The picture comes from img_url and falls back to image_url, e.g. a message with
                // only image_url still shows that image.
                return new AdvertItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, messageData.title,
                        messageData.imgUrl != null ? messageData.imgUrl : messageData.imageUrl, messageData.targetUrl, messageData.endDate, avatar, avatarName);
            case MessageItem.TYPE_GREETING:
                return new GreetingMessageItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_VOTE:
                VoteItem voteItem = new VoteItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, messageData.crtNo,
                        messageData.surveyUrl, messageData.voteResult, avatar, avatarName);
                // The item holds this Message object itself, so later changes to the message are
                // seen through the item.
                voteItem.message = this;
                return voteItem;
            case MessageItem.TYPE_CALLBACK_RESPONSE:
                return new CallbackResponseItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_BTN_IMAGE:
                return new ButtonImageItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_BTN_LAST_SEEN:
                return new ButtonLastSeenItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_BTN_ORDER:
                return new ButtonOrderItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_BTN_CART:
                return new ButtonCartItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_BTN_CALLBACK:
                // The callback date and product stay strings here, passed on as the server sent
                // them.
                return new ButtonCallbackItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, messageData.title,
                        messageData.callbackDate, messageData.callbackProduct, avatar, avatarName);
            case MessageItem.TYPE_OFF_HOURS:
                return new OffHoursMessageItem(sessionId, messageId, messageKey, messageData.text, createDate, itemState, avatar, avatarName);
            case MessageItem.TYPE_NIGHT:
                return new NightMessage(sessionId, messageId, messageKey, messageData.text, createDate, isMe, itemState, avatar, avatarName);
            default:
                // Covers plain text and any type the cases above miss; messageType is handed on so
                // the item can tell them apart.
                return new TextMessageItem(sessionId, messageId, messageKey, messageData.text, createDate, isMe, itemState, messageType, avatar, avatarName);
        }
    }
}
