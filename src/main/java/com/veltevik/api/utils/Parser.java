/*
 * Static helpers that hand a JSON string to JsonObjectParser or JsonArrayParser and return the
 * result of parsing it for a key name; the keyless overloads use DEFAULT_KEY_NAME. No checks are
 * made here, so bad input is left to those parsers.
 */
package com.veltevik.api.utils;

import unnamed.JsonArrayParser;
import unnamed.JsonObjectParser;

public class Parser {
    public static final String DEFAULT_KEY_NAME = "data";
    public static IParseData parseJsonObject(String json) {
        return parseJsonObject(json, DEFAULT_KEY_NAME);
    }

    public static IParseData parseJsonObject(String json, String keyName) {
        JsonObjectParser jsonObj = new JsonObjectParser(json);
        return jsonObj.parse(keyName);
    }

    public static IParseDataArray parseJsonArray(String json) {
        return parseJsonArray(json, DEFAULT_KEY_NAME);
    }

    public static IParseDataArray parseJsonArray(String json, String keyName) {
        JsonArrayParser jsonArr = new JsonArrayParser(json);
        return jsonArr.parse(keyName);
    }
}
