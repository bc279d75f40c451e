/*
 * Runs one process-wide Volley request queue that every API call goes through; it is built on
 * first use with a 10 MB disk cache and started at once. create() must run once, early, because
 * getInstance() returns null until it does. addToRequestQueue() tags each request, sets a
 * 10-second timeout with one retry, and logs the method and URL in debug builds.
 * cancelPendingRequests() matches requests by those tags.
 */
package com.veltevik.common.api.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.veltevik.tmoncommon.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiManager {
    public static final String TAG = "TMON: Api";

    private static ApiManager instance;
    private final Context context;
    private RequestQueue requestQueue;

    private final int maxRetries = 1;
    /**
     * 10 seconds is 10,000 ms; with maxRetries at 1, a request gets at most two attempts before
     * its error reaches the listener.
     */
    private final int timeoutMs = (int) TimeUnit.SECONDS.toMillis(10);

    private ApiManager(Context context) {
        VolleyLog.DEBUG = Log.isDebugMode();
        this.context = context;
    }

    /** Later calls are ignored, so the first context passed is kept. */
    public static void create(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold on to whichever
            // activity called first.
            instance = new ApiManager(context.getApplicationContext());
        }
    }

    public static ApiManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The queue is built and started on first use. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            File cacheDir = new File(context.getCacheDir(), "volley");
            cacheDir.mkdirs();
            // 1024 * 1024 * 10 = 10,485,760 bytes of cache, kept in the app's cache folder under
            // "volley".
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 1024 * 1024 * 10), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    /** A null tag files the request under TAG, which cancelPendingRequests() cancels. */
    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        request.setTag(tag == null ? TAG : tag);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (Log.DEBUG) Log.d(TAG, getMethodName(request.getMethod()) + " " + request.getUrl());
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests() {
        cancelPendingRequests(TAG);
    }

    public void cancelPendingRequests(Object tag) {
        // Before the queue exists nothing has been queued, so there is nothing to cancel; a null
        // tag is skipped.
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void clearCache() {
        getRequestQueue().getCache().clear();
    }

    public String getMethodName(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            default:
                return String.valueOf(method);
        }
    }
}
