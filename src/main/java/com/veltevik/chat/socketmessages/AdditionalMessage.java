package com.veltevik.chat.socketmessages;

import com.google.gson.annotations.SerializedName;

/** A second message sent along with a message (a text typed with a product card). */
public class AdditionalMessage {
    @SerializedName("message_key")
    public String messageKey;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("message_data")
    public Message.MessageData messageData = new Message.MessageData();
}
