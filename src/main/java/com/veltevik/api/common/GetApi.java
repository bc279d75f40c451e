/*
 * Base for older-screen APIs sent with GET: getURL appends the URL-encoded parameters to the
 * AbsApi URL, and getRequest builds a Volley request that hands headers, parsing, scope, config
 * and timeout back to this API.
 */
package com.veltevik.api.common;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.config.Config;

import java.io.IOException;
import java.util.Map;

import unnamed.JacksonRequest;

/**
 * An API of the older screens sent with GET: its parameters go in the query string.
 */
public abstract class GetApi<T> extends AbsApi<T> {
    public GetApi(ApiType apiType) {
        super(apiType);
    }

    @Override
    protected int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getURL() {
        String url = super.getURL();
        String params = encode(getParams());
        // Joins with '&' when the URL already has a query, e.g. query "a=1" and params {q: "x y"}
        // give ...?a=1&q=x+y; with no params the URL is left unchanged.
        return TextUtils.isEmpty(params) ? url : url + (url.indexOf('?') < 0 ? '?' : '&') + params;
    }

    @Override
    public Request getRequest() {
        return new JacksonRequest<T>(getMethod(), getURL(), getOnResponseListener()) {
            @Override
            protected void onResponseHeaders(Map<String, String> responseHeaders) {
                GetApi.this.getResponseHeader(responseHeaders);
            }

            @Override
            protected T parseResponse(String s, ObjectMapper mapper) throws IOException {
                return GetApi.this.getResponse(s, mapper);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // super's headers are copied into this API's own map, so they replace any header
                // of the same key set with addHeader, and the map keeps them for later calls.
                GetApi.this.headers.putAll(super.getHeaders());
                return GetApi.this.headers;
            }

            @Override
            protected String getApiScope() {
                return GetApi.this.getApiScope();
            }

            @Override
            protected Config getConfig() {
                return GetApi.this.getConfig();
            }

            @Override
            protected long getTimeout() {
                // 10000 unless a subclass changes timeout.
                return GetApi.this.timeout;
            }
        };
    }
}
