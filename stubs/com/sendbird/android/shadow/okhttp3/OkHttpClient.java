// Stand-in for the SendBird SDK's shaded okhttp3 client: a thin wrapper handing on to the served okhttp3.
package com.sendbird.android.shadow.okhttp3;

public class OkHttpClient {
    final okhttp3.OkHttpClient client;

    public OkHttpClient() {
        this(new okhttp3.OkHttpClient());
    }

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }
}
