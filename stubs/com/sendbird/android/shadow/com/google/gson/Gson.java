// Stand-in for the SendBird SDK's shaded Gson (see JsonElement.java): writes a JSON tree as text.
package com.sendbird.android.shadow.com.google.gson;

public class Gson {
    public String toJson(JsonElement element) {
        return element.toString();
    }
}
