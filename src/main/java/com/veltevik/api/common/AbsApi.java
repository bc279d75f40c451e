package com.veltevik.api.common;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.config.Config;
import com.veltevik.type.ReferrerInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server API of the older screens: scope, parameters and parsing of its answer. send() puts
 * its request on the older ApiManager's queue. The URL is scheme://host[/version]/scope[?query];
 * a host that carries its own scheme (a developer host) keeps it.
 */
public abstract class AbsApi<T> implements Api<T> {
    protected final ApiType apiType;
    protected final HashMap<String, String> headers = new HashMap<>();
    protected long timeout = 10000;
    private final Map<String, String> params = new LinkedHashMap<>();
    private com.veltevik.common.api.base.OnResponseListener<T> onResponseListener;

    public AbsApi(ApiType apiType) {
        this.apiType = apiType;
    }

    protected abstract String getApiScope();

    protected abstract T getResponse(String json, ObjectMapper mapper) throws IOException;

    protected abstract int getMethod();

    public abstract Request getRequest();

    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    /** Query string without the leading '?'; empty when the API has none. */
    protected String getQueryParams() {
        return "";
    }

    public Config getConfig() {
        return ApiConfiguration.getInstance().getConfig(apiType);
    }

    public Context getContext() {
        return ApiManager.getInstance().getContext();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addParams(String key, Object value) {
        params.put(key, String.valueOf(value));
    }

    public void setParams(Map<String, String> newParams) {
        params.clear();
        if (newParams != null) {
            params.putAll(newParams);
        }
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public byte[] getBody() {
        return null;
    }

    /** Hook for the response headers, before the body is parsed. */
    protected void getResponseHeader(Map<String, String> headers) {
    }

    /** Adds the screen's referrer to the request; the APIs that send one override this. */
    public void setReferrerInfo(ReferrerInfo referrerInfo) {
    }

    /** Maps json to type with mapper; null json gives null. */
    protected <R> R unmarshall(String json, ObjectMapper mapper, Class<R> type) throws IOException {
        return Api.unmarshall(json, mapper, type);
    }

    public String getURL() {
        String host = getConfig().getHostWithDomain();
        StringBuilder url = new StringBuilder();
        if (host.contains("://")) {
            url.append(host);
        } else {
            url.append(getProtocol().getScheme()).append("://").append(host);
        }
        String version = getApiVersion();
        if (!TextUtils.isEmpty(version)) {
            url.append('/').append(version);
        }
        String scope = getApiScope();
        if (!TextUtils.isEmpty(scope)) {
            url.append('/').append(scope.startsWith("/") ? scope.substring(1) : scope);
        }
        String query = getQueryParams();
        if (!TextUtils.isEmpty(query)) {
            url.append('?').append(query);
        }
        return url.toString();
    }

    /** key=value pairs joined with '&', URL-encoded. */
    protected static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        return sb.toString();
    }

    @Override
    public Api<T> setOnResponseListener(OnResponseListener<T> listener) {
        this.onResponseListener = listener;
        return this;
    }

    /** The newer API layer's listener takes the answer too (the older listener is one of them). */
    public Api<T> setOnResponseListener(com.veltevik.common.api.base.OnResponseListener<T> listener) {
        this.onResponseListener = listener;
        return this;
    }

    public com.veltevik.common.api.base.OnResponseListener<T> getOnResponseListener() {
        return onResponseListener;
    }

    @Override
    public void send() {
        send(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void send(Object tag) {
        onSendHook();
        ApiManager.getInstance().addToRequestQueue((Request<T>) getRequest(), tag);
    }

    /** Cancels every pending request sent under the tag, this API's and any other's. */
    public void cancelAll(Object tag) {
        ApiManager.getInstance().cancelPendingRequests(tag);
    }

    /** Runs right before the request is built, for a last change to the parameters. */
    protected void onSendHook() {
    }
}
