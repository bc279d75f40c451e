// Stand-in for the SendBird SDK's shaded okhttp3 request (see OkHttpClient.java).
package com.sendbird.android.shadow.okhttp3;

/**
 * Hands each call on to the okhttp3 request and builder it wraps.
 */
public class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public String header(String name) { return request.header(name); }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) { builder.url(url); return this; }
        public Builder header(String name, String value) { builder.header(name, value); return this; }
        public Builder removeHeader(String name) { builder.removeHeader(name); return this; }
        public Request build() { return new Request(builder.build()); }
    }
}
