/*
 * Wraps another AbsApi, delegating scope, version, config, method, params, protocol, query params
 * and parsing to it, and stores each network response's JSON in a Realm JsonCache row keyed by
 * getUrlIgnoreQueryParams(). Construction opens a Realm, runs a live query on that key and
 * registers the wrapper as its change listener. On the network path, getRequest builds a
 * BaseRequest whose parseResponse first writes the cache through onHookParseResponse, and that
 * write fires onChange, which hands the parsed value to the listener's onResponse. request either
 * answers from the cache alone or sends, and onSendHook delivers any stored copy through
 * onCacheResponse. close releases the listener and the Realm.
 */
package com.veltevik.common.api.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.config.Config;
import com.veltevik.common.api.cache.JsonCache;
import com.veltevik.common.api.cache.RealmHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

public class CacheApiWrapper<T> extends Api<T> implements OnResponseListener<T>, RealmChangeListener<RealmResults<JsonCache>> {

    public static final String TAG = "CacheApiWrapper";

    public AbsApi<T> wrappedApi;

    /**
     * When true and a row exists, request answers only from the cache and sends nothing.
     */
    public boolean useCache;

    /**
     * Opened in initialize and owned by this wrapper until close.
     */
    public Realm realm;
    /**
     * Live results; Realm updates them when the row changes and calls onChange.
     */
    public RealmResults<JsonCache> cacheResults;

    /**
     * Set by request; receives cached data, change-driven responses and errors.
     */
    public OnResponseWithCacheListener<T> cacheListener;

    public CacheApiWrapper(AbsApi<T> api) {
        initialize(api, false);
    }

    public CacheApiWrapper(AbsApi<T> api, boolean useCache) {
        initialize(api, useCache);
    }

    /**
     * Lets the anonymous request in getRequest reach the wrapped API for body and headers.
     */
    public static AbsApi getWrappedApi(CacheApiWrapper wrapper) {
        return wrapper.wrappedApi;
    }

    public final void initialize(AbsApi<T> api, boolean useCache) {
        this.wrappedApi = api;
        this.useCache = useCache;

        realm = RealmHelper.newInstance(getContext());
        cacheResults = queryCache(realm);
        cacheResults.addChangeListener(this);
        if (cacheResults.isEmpty() == false) {
            Log.w(TAG, "[onHookParseResponse] WAPPER URL: " + cacheResults.first().getUrl());
        }

        // Network errors reach onErrorResponse through this; successful data is delivered by
        // onChange instead of onResponse.
        setOnResponseListener(this);
    }

    /**
     * Reads the live query, so it turns false once onHookParseResponse stores a row.
     */
    public final boolean isCacheEmpty() {
        return ListUtils.isEmpty(cacheResults);
    }


    /**
     * Listeners are removed before the Realm closes; the isClosed guard makes a second call do
     * nothing.
     */
    public void close() {
        if (realm != null && realm.isClosed() == false) {
            cacheResults.removeAllChangeListeners();
            realm.close();
        }
    }


    /**
     * Takes the Realm as a parameter so a caller on another thread can pass its own instance;
     * returns null when no row matches.
     */
    public final JsonCache findCache(Realm realm) {
        final RealmResults<JsonCache> cacheResult = queryCache(realm);
        if (cacheResult.isEmpty() == false) {
            return cacheResult.first();
        }
        return null;
    }

    /**
     * Exact match on the URL key, the same key onHookParseResponse writes.
     */
    public final RealmResults<JsonCache> queryCache(Realm realm) {
        return realm.where(JsonCache.class)
                .equalTo("url", getUrlIgnoreQueryParams())
                .findAll();
    }

    /**
     * Returns true only when an entry exists, a listener is set and the JSON parses. An
     * IOException gives false; with useCache set, when no request follows, it is reported to the
     * listener as a VolleyError.
     */
    public final boolean respondWithCache() {
        if (cacheResults.size() > 0) {
            JsonCache jsonCache = cacheResults.first();

            try {
                if (cacheListener != null) {
                    final String json = jsonCache.getJson();
                    final ObjectMapper jsonMapper = Tmon.getJsonMapper();
                    T response = getResponse(json, jsonMapper);
                    cacheListener.onCacheResponse(response);
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (useCache) {
                    onErrorResponse(new VolleyError(e.toString()));
                }
            }

        }

        return false;
    }


    /* implement Api */

    @Override
    public String getApiScope() {
        return wrappedApi.getApiScope();
    }

    @Override
    public String getApiVersion() {
        return wrappedApi.getApiVersion();
    }

    @Override
    public Config getConfig() {
        return wrappedApi.getConfig();
    }

    @Override
    public int getMethod() {
        return wrappedApi.getMethod();
    }

    @Override
    public Map<String, String> getParams() {
        return wrappedApi.getParams();
    }

    @Override
    public Protocol getProtocol() {
        return wrappedApi.getProtocol();
    }

    @Override
    public String getQueryParams() {
        return wrappedApi.getQueryParams();
    }

    @Override
    public Request getRequest() {

        // The request reports to this wrapper's listener and forwards params, body, scope and
        // config back to the wrapper or the wrapped API.
        return new BaseRequest<T>(getMethod(), getURL(), getOnResponseListener()) {
            @Override
            public long getDelayTime() {
                return 0;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                return CacheApiWrapper.this.getParams();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return getWrappedApi(CacheApiWrapper.this).getBody();
            }

            @Override
            public String getApiScope() {
                return CacheApiWrapper.this.getApiScope();
            }

            @Override
            public Config getConfig() {
                return CacheApiWrapper.this.getConfig();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds the base request's headers into the map from the wrapped API's getHeader,
                // then returns getHeader.
                getWrappedApi(CacheApiWrapper.this).getHeader().putAll(super.getHeaders());
                return getWrappedApi(CacheApiWrapper.this).getHeader();
            }

            @Override
            public void notifyResponseHeader(Map<String, String> headers) {
                super.notifyResponseHeader(headers);
            }

            @Override
            public T parseResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
                // The cache is written before parsing, so valid JSON is stored even if getResponse
                // then throws.
                CacheApiWrapper.this.onHookParseResponse(jsonString);
                return CacheApiWrapper.this.getResponse(jsonString, objectMapper);
            }
        };
    }

    @Override
    public T getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        return wrappedApi.getResponse(jsonString, objectMapper);
    }

    /**
     * Left empty because fresh data reaches the listener through onChange after the cache write.
     */
    @Override
    public void onResponse(T response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are dropped until request has set a listener.
        if (cacheListener != null) {
            cacheListener.onErrorResponse(error);
        }
    }

    public void onHookParseResponse(String json) {

        Log.i(TAG, "[onHookParseResponse]" + json);

        // A separate Realm is opened here because Realm instances are bound to the thread that
        // opened them, and this runs from parseResponse rather than the thread that owns the realm
        // field.
        final Realm realmForThread = RealmHelper.newInstance(getContext());
        try {
            // Trimmed text starting with "[" is parsed as an array, anything else as an object;
            // for example " [1,2]" becomes a JSONArray, and invalid text throws JSONException, so
            // nothing is stored.
            final Object jsonValue = json.trim().startsWith("[") ? new JSONArray(json) : new JSONObject(json);
            // Dropping "_result" before comparing means responses that differ only in that key do
            // not rewrite the row.
            if (jsonValue instanceof JSONObject && ((JSONObject) jsonValue).has("_result")) {
                ((JSONObject) jsonValue).remove("_result");
            }
            final String cacheJson = jsonValue.toString();

            JsonCache jsonCache = findCache(realmForThread);
            // When the stored JSON already equals the new text no transaction runs, so no change
            // notification follows.
            if (jsonCache == null || (jsonCache != null && !jsonCache.getJson().equals(cacheJson))) {
                realmForThread.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Log.i(TAG, "[onHookParseResponse][execute]");

                        JsonCache item = new JsonCache();
                        item.setJson(cacheJson);
                        item.setUrl(getUrlIgnoreQueryParams());

                        JsonCache entity = realm.copyToRealmOrUpdate(item);
                        Log.d(TAG, "[onHookParseResponse][execute] URL: " + entity.getUrl());
                        Log.d(TAG, "[onHookParseResponse][execute] JSON: " + entity.getJson());
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Closed after both the stored and the JSONException paths.
        if (realmForThread != null && realmForThread.isClosed() == false) {
            realmForThread.close();
        }
    }

    @Override
    public void onSendHook() {
        super.onSendHook();

        Log.w(TAG, "[onSendHook]        URL: " + getUrlIgnoreQueryParams());
        Log.w(TAG, "[onSendHook] WAPPER URL: " + wrappedApi.getURL());
        Log.w(TAG, "[onSendHook] cache size: " + cacheResults.size());
        // Runs after the base hook, so any stored row goes to onCacheResponse as a cached answer.
        respondWithCache();

    }

    public void request(OnResponseWithCacheListener listener) {
        request(listener, null);
    }

    @Override
    public void onChange(RealmResults<JsonCache> results) {
        Log.w(TAG, "[onChange] RealmResults<ApiCache> size: " + results.size());

        // Unlike respondWithCache, a parse failure here is reported whatever useCache is.
        if (results.size() > 0) {
            final JsonCache apiCache = results.first();

            try {
                if (cacheListener != null) {
                    cacheListener.onResponse(getResponse(apiCache.getJson(), Tmon.getJsonMapper()));
                }
            } catch (IOException e) {
                onErrorResponse(new VolleyError(e.toString()));
            }

        }
    }

    public void request(OnResponseWithCacheListener listener, Object tag) {
        // Set first because respondWithCache and onChange both read it.
        this.cacheListener = listener;

        // With useCache and a stored row, only the cached value is delivered and no network
        // request is made.
        if (useCache && !isCacheEmpty()) {
            respondWithCache();
        } else {
            if (tag == null) {
                send();
            } else {
                send(tag);
            }
        }
    }

    /**
     * Adds a separate callback so cached data can be told apart from data delivered through
     * onResponse.
     */
    public static interface OnResponseWithCacheListener<T> extends OnResponseListener<T> {
        void onCacheResponse(T response);
    }
}
