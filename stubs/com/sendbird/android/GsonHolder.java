// Stand-in for the SendBird SDK's shared Gson instance (see shadow/com/google/gson/JsonElement.java).
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.Gson;

public class GsonHolder {
    public static final Gson gson = new Gson();
}
