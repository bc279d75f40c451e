/*
 * Lazily creates one shared OkHttpClient with no response cache, a 30 second connect timeout, a 15
 * second read timeout and connection retry on. An application interceptor logs in debug builds and
 * re-sends idempotent requests on server errors. getInstacne uses double-checked locking on the
 * volatile field so only one client is built.
 */
package com.veltevik.network;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.veltevik.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpProvider {

    static volatile OkHttpProvider instance;

    OkHttpClient okHttpClient;

    private OkHttpProvider() {
        okHttpClient = new OkHttpClient();

        okHttpClient.setCache(null);

        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);

        okHttpClient.setRetryOnConnectionFailure(true);

        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                if (Log.DEBUG) Log.i("url : " + request.urlString());

                Response response = chain.proceed(request);

                // GET and HEAD are re-sent while the status is 500 or higher, at most three more
                // times, so up to four attempts are made. The last response is returned even if it
                // is still an error. Each discarded body is closed first to free its connection.
                int tryCount = 0;
                boolean idempotent = "GET".equals(request.method()) || "HEAD".equals(request.method());
                while (idempotent && response.code() >= 500 && tryCount < 3) {
                    tryCount++;
                    response.body().close();
                    response = chain.proceed(request);
                }

                if (Log.DEBUG) Log.i("response : " + response);
                return response;
            }
        });
    }

    public static OkHttpProvider getInstacne() {
        if (instance == null) {
            synchronized (OkHttpProvider.class) {
                if (instance == null) instance = new OkHttpProvider();
            }
        }

        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
