// Stand-in for the SendBird SDK's shaded gson JsonParser (see JsonElement.java).
package com.sendbird.android.shadow.com.google.gson;

public class JsonParser {
    public JsonElement parse(String json) throws JsonSyntaxException {
        try {
            return JsonElement.wrap(com.google.gson.JsonParser.parseString(json));
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
