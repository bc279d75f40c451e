package com.veltevik.common.api.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;

/**
 * Reads one member ("data" unless named) out of an API's JSON envelope, as JSON text that the
 * caller maps to its type.
 */
public class Parser {
    public static final String DEFAULT_KEY_NAME = "data";

    public static IParseData parseJsonObject(String json) {
        return parseJsonObject(json, DEFAULT_KEY_NAME);
    }

    /** The member's JSON, or getData() null when the body or the member is missing. */
    public static IParseData parseJsonObject(String json, String keyName) {
        final JsonNode node = member(json, keyName);
        final String data = node == null || node.isNull() ? null : node.toString();
        return () -> data;
    }

    /** For envelopes with a status beside the data: the data member, as parseJsonObject. */
    public static IParseData parseJsonWithStatus(String json) {
        return parseJsonObject(json, DEFAULT_KEY_NAME);
    }

    public static IParseData parseJsonArray(String json) {
        return parseJsonArray(json, DEFAULT_KEY_NAME);
    }

    /** The member's JSON when it is an array, else null. */
    public static IParseData parseJsonArray(String json, String keyName) {
        final JsonNode node = member(json, keyName);
        if (node == null || !node.isArray()) {
            return null;
        }
        final String data = node.toString();
        return () -> data;
    }

    private static JsonNode member(String json, String keyName) {
        if (json == null) {
            return null;
        }
        try {
            JsonNode root = Tmon.INSTANCE.getJsonMapper().readTree(json);
            return root == null ? null : root.get(keyName);
        } catch (Exception e) {
            if (Log.DEBUG) Log.e(e);
            return null;
        }
    }
}
