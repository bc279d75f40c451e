/*
 * Base class for requests sent through a shared OkHttp client. A subclass builds the request in
 * onCreateRequest; send enqueues it, reads the body, unmarshals it into the given class and hands
 * the result to the listener. Every failure, whether network, read or parse, reaches the listener
 * as a VolleyError.
 */
package com.veltevik.api.okhttp;

import com.android.volley.VolleyError;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.veltevik.Tmon;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.network.OkHttpProvider;
import com.veltevik.util.Log;

import java.io.IOException;

public abstract class OkHttpRequest implements Request {

    static OkHttpClient client;
    static Config config;

    /**
     * Runs once when the class loads: the client and config are then shared by every subclass, and
     * later config changes are not picked up.
     */
    static
    {
        OkHttpProvider okHttpProvider = OkHttpProvider.getInstacne();
        client = okHttpProvider.getOkHttpClient();
        config = ApiConfiguration.getInstance().getApiConfig();
    }

    protected Config getConfig() {
        return config;
    }

    protected abstract com.squareup.okhttp.Request onCreateRequest();

    @Override
    public final <T> void send(final Class<T> clazz, final OnResponseListener<T> listener) {
        com.squareup.okhttp.Request request = onCreateRequest();

        if(Log.DEBUG) Log.d("url : " + request.urlString());

        if(request == null)
            throw new IllegalStateException("request is not defined properly.");

        // enqueue is asynchronous, so both callbacks run on OkHttp's threads and not on the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                handleError(listener, e);
            }

            @Override public void onResponse(Response response) throws IOException {
                String bodyString;

                try {

                    bodyString = response.body().string();
                    T data = Api.unmarshall(bodyString, Tmon.getJsonMapper(), clazz);

                    // An exception thrown by the listener here is also caught below and turns into
                    // an onErrorResponse call.
                    listener.onResponse(data);

                } catch(Exception e) {
                    handleError(listener, e);
                }

            }
        });

    }

    <T> void handleError(final OnResponseListener<T> listener, final Exception e) {
        // Only the exception's message survives; its type and stack trace are dropped.
        listener.onErrorResponse(new VolleyError(e.getMessage()));
    }

}
