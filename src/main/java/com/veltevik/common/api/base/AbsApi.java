package com.veltevik.common.api.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.config.Config;
import com.veltevik.common.api.exception.NetworkDisconnectedError;
import com.veltevik.tmoncommon.util.NetworkUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server API: its scope, parameters and the parsing of its answer. send() puts a BaseRequest
 * for it on ApiManager's queue; the answer reaches the OnResponseListener on the main thread.
 * The URL is scheme://host[/version]/scope[?query]; a host that carries its own scheme (a
 * developer host) keeps it.
 */
public abstract class AbsApi<T> implements Api<T> {
    /** The HTTP methods, as Volley numbers them. */
    public interface Method {
        int GET = Request.Method.GET;
        int POST = Request.Method.POST;
        int PUT = Request.Method.PUT;
        int DELETE = Request.Method.DELETE;
    }

    protected final ApiType apiType;
    protected final HashMap<String, String> headers = new HashMap<>();
    /** The request's place among the requests sent together with it. */
    protected int apiPosition;
    private final Map<String, String> params = new LinkedHashMap<>();
    private OnResponseListener<T> onResponseListener;
    private Request<?> request;

    public AbsApi(ApiType apiType) {
        this.apiType = apiType;
    }

    public abstract String getApiScope();

    public abstract T getResponse(String response, ObjectMapper mapper) throws IOException;

    public abstract int getMethod();

    public Config getConfig() {
        return ApiConfiguration.getInstance().getConfig(apiType);
    }

    public Context getContext() {
        return ApiManager.getInstance().getContext();
    }

    public String getApiVersion() {
        return getConfig().getApiVersion();
    }

    public Protocol getProtocol() {
        return Protocol.HTTPS;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setApiPosition(int apiPosition) {
        this.apiPosition = apiPosition;
    }

    public void addParams(String key, Object value) {
        params.put(key, String.valueOf(value));
    }

    public void removeParam(String key) {
        params.remove(key);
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

    /** Sends the value both as a parameter and as a header of the same name. */
    public void addParamsAndHeader(String key, String value) {
        addParams(key, value);
        addHeader(key, value);
    }

    public Map<String, String> getHeader() {
        return headers;
    }

    /** Query string without the leading '?'; empty when the API has none. */
    public String getQueryParams() {
        return "";
    }

    public byte[] getBody() {
        return null;
    }

    /** Hook for the response headers, before the body is parsed. */
    public void onHeaderHook(Map<String, String> header) {
    }

    public String getURL() {
        Config config = getConfig();
        String host = config.getHostWithDomain();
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
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(query);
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
    public AbsApi<T> setOnResponseListener(OnResponseListener<T> listener) {
        this.onResponseListener = listener;
        return this;
    }

    public OnResponseListener<T> getOnResponseListener() {
        return onResponseListener;
    }

    /** The class of T, read from the subclass's declaration (Object when it can't be read). */
    public Class<?> getGenericType() {
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                return Object.class;
            }
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return Object.class;
    }

    public Request<?> getRequest() {
        return new BaseRequest<T>(getMethod(), getURL(), onResponseListener) {
            @Override
            public T parseResponse(String jsonStr, ObjectMapper mapper) throws IOException {
                return AbsApi.this.getResponse(jsonStr, mapper);
            }

            @Override
            public Config getConfig() {
                return AbsApi.this.getConfig();
            }

            @Override
            public String getApiScope() {
                return AbsApi.this.getApiScope();
            }

            @Override
            public void notifyResponseHeader(Map<String, String> responseHeader) {
                AbsApi.this.onHeaderHook(responseHeader);
            }

            @Override
            protected Map<String, String> getParams() {
                return AbsApi.this.getParams();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> all = super.getHeaders();
                all.putAll(AbsApi.this.headers);
                return all;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = AbsApi.this.getBody();
                return body != null ? body : super.getBody();
            }

            @Override
            public String getBodyContentType() {
                return AbsApi.this.getRequestBodyContentType(super.getBodyContentType());
            }
        };
    }

    /** The Content-Type of the request body; PostApi and PutApi choose JSON or form. */
    protected String getRequestBodyContentType(String defaultType) {
        return defaultType;
    }

    public void send() {
        send(null);
    }

    /**
     * Without a network the listener gets a NetworkDisconnectedError and nothing is sent.
     */
    public void send(Object tag) {
        if (!NetworkUtil.isNetworkAvailable2()) {
            if (onResponseListener != null) {
                onResponseListener.onErrorResponse(new NetworkDisconnectedError(null));
            }
            return;
        }
        request = getRequest();
        ApiManager.getInstance().addToRequestQueue(request, tag);
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /** Cancels every pending request sent under the tag, this API's and any other's. */
    public void cancelAll(Object tag) {
        ApiManager.getInstance().cancelPendingRequests(tag);
    }
}
