// Stand-in for the SendBird SDK's shaded gson (its JSON tree): a thin wrapper handing on to the served com.google.gson.
package com.sendbird.android.shadow.com.google.gson;

public class JsonElement {
    final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    static JsonElement wrap(com.google.gson.JsonElement element) {
        if (element == null) return null;
        if (element.isJsonObject()) return new JsonObject(element.getAsJsonObject());
        if (element.isJsonArray()) return new JsonArray(element.getAsJsonArray());
        // A JSON null or primitive becomes a plain JsonElement here, unlike Gson, which has
        // JsonNull and JsonPrimitive for these.
        return new JsonElement(element);
    }

    public JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) return (JsonObject) this;
        return new JsonObject(element.getAsJsonObject());
    }

    public JsonArray getAsJsonArray() {
        if (this instanceof JsonArray) return (JsonArray) this;
        return new JsonArray(element.getAsJsonArray());
    }

    public String getAsString() { return element.getAsString(); }
    public long getAsLong() { return element.getAsLong(); }
    public boolean getAsBoolean() { return element.getAsBoolean(); }

    @Override
    public String toString() { return element.toString(); }
}
