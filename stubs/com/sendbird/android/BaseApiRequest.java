// Stand-in for the SendBird SDK's API request base (see SendBird.java): builds a request for the
// given address with the custom headers; an API error is handed to handleApiException.
package com.sendbird.android;

import com.sendbird.android.shadow.com.google.gson.JsonElement;
import com.sendbird.android.shadow.okhttp3.OkHttpClient;
import com.sendbird.android.shadow.okhttp3.Request;

import java.util.Map;

public abstract class BaseApiRequest {
    final OkHttpClient client;
    final Map<String, String> customHeader;
    final boolean sessionKeyRequired;

    public BaseApiRequest(OkHttpClient client, Map<String, String> customHeader, boolean sessionKeyRequired) {
        this.client = client;
        this.customHeader = customHeader;
        this.sessionKeyRequired = sessionKeyRequired;
    }

    public abstract JsonElement handleApiException(SendBirdException apiException, Request request) throws SendBirdException;

    public Request.Builder makeRequestBuilder(String path) {
        Request.Builder builder = new Request.Builder().url(path);
        if (customHeader != null) {
            for (Map.Entry<String, String> entry : customHeader.entrySet()) builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
