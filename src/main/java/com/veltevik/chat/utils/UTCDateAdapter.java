/*
 * Gson adapter for Date. Writing formats the date with FORMAT through Utils.getFormattedUTCDate,
 * reading passes the string to Utils.getDateFromString, and a JSON null reads as a null Date.
 */
package com.veltevik.chat.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/** Reads and writes the chat server's dates, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC. */
public class UTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(Utils.getFormattedUTCDate(src, FORMAT));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        // FORMAT is not passed here, so Utils.getDateFromString alone decides which texts parse
        // and what a bad one gives.
        return Utils.getDateFromString(json.getAsString());
    }
}
