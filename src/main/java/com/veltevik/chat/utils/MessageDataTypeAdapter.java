package com.veltevik.chat.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veltevik.chat.socketmessages.Message;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads message_data, which the server sends either as an object or as a string that holds the
 * object's JSON. An empty string gives empty data.
 */
public class MessageDataTypeAdapter implements JsonDeserializer<Message.MessageData> {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new UTCDateAdapter()).create();

    @Override
    public Message.MessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return new Message.MessageData();
        if (json.isJsonPrimitive()) {
            String text = json.getAsString();
            if (text.trim().isEmpty()) return new Message.MessageData();
            json = JsonParser.parseString(text);
        }
        return gson.fromJson(json, Message.MessageData.class);
    }
}
