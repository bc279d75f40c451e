// Stand-in for the SendBird SDK's shaded gson JsonArray (see JsonElement.java).
package com.sendbird.android.shadow.com.google.gson;

import java.util.Iterator;

public class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public JsonArray() {
        this(new com.google.gson.JsonArray());
    }

    JsonArray(com.google.gson.JsonArray array) {
        super(array);
    }

    private com.google.gson.JsonArray array() {
        return (com.google.gson.JsonArray) element;
    }

    public void add(JsonElement value) { array().add(value == null ? null : value.element); }
    public int size() { return array().size(); }
    public JsonElement get(int i) { return wrap(array().get(i)); }

    @Override
    public Iterator<JsonElement> iterator() {
        final Iterator<com.google.gson.JsonElement> it = array().iterator();
        // This iterator has no remove, so calling it throws UnsupportedOperationException, unlike
        // the iterator of Gson's JsonArray.
        return new Iterator<JsonElement>() {
            @Override public boolean hasNext() { return it.hasNext(); }
            @Override public JsonElement next() { return wrap(it.next()); }
        };
    }
}
