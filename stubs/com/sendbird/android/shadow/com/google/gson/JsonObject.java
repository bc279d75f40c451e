// Stand-in for the SendBird SDK's shaded gson JsonObject (see JsonElement.java).
package com.sendbird.android.shadow.com.google.gson;

/**
 * Equality is by identity here because equals is not overridden, unlike Gson's JsonObject, which
 * compares contents.
 */
public class JsonObject extends JsonElement {
    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    JsonObject(com.google.gson.JsonObject object) {
        super(object);
    }

    private com.google.gson.JsonObject object() {
        return (com.google.gson.JsonObject) element;
    }

    public JsonElement get(String name) { return wrap(object().get(name)); }
    public boolean has(String name) { return object().has(name); }
    public void add(String name, JsonElement value) { object().add(name, value == null ? null : value.element); }
    public void addProperty(String name, String value) { object().addProperty(name, value); }
    public void addProperty(String name, Number value) { object().addProperty(name, value); }
    public void addProperty(String name, Boolean value) { object().addProperty(name, value); }
}
