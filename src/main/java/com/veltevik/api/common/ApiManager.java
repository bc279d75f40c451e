/*
 * Holds one process-wide Volley RequestQueue. create stores the Context once, getRequestQueue
 * builds the queue lazily on first use, and the addToRequestQueue overloads tag requests and
 * enqueue them. create must run before getInstance, which otherwise returns null. Tags let
 * cancelPendingRequests drop a group of queued requests together.
 */
package com.veltevik.api.common;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.veltevik.api.utils.OkHttpStack;
import com.veltevik.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiManager {

	public static final String TAG = "TMON: Api";

	private static ApiManager instance;
	private RequestQueue requestQueue;
	private Context context;

	private final int maxRetries = 2;
	/**
	 * Ten seconds, which is 10000 ms.
	 */
	private final int timeoutMs = (int) TimeUnit.SECONDS.toMillis(10);

	private ApiManager(Context context) {
		Log.d(null);
		VolleyLog.DEBUG = Log.isDebugMode();
		this.context = context;
	}

	public static void create(Context context) {
		// Later calls are ignored, so the first Context passed is kept for the life of the
		// process.
		if(instance == null) {
			instance = new ApiManager(context);
		}
	}

	public static ApiManager getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Responses are cached on disk in a "volley" folder inside the app's cache directory.
			File cacheDir = new File(context.getCacheDir(), "volley");
			if(!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			// The cache limit is 10 MiB: 1024 * 1024 * 10 = 10,485,760 bytes.
			DiskBasedCache cache = new DiskBasedCache(cacheDir, 1024 * 1024 * 10);

			OkHttpStack httpStack = new OkHttpStack();

			BasicNetwork network = new BasicNetwork(httpStack);

			requestQueue = new RequestQueue(cache, network);
			// The queue starts its dispatcher threads here, once. Later calls return the same
			// started queue.
			requestQueue.start();

		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> request, String tag) {
		// A null or empty tag falls back to TAG. This overload keeps Volley's default retry
		// policy. Java picks it over the Object overload whenever the argument's static type is
		// String.
		request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		VolleyLog.d("Adding request to queue: %s", request.getUrl());
		getRequestQueue().add(request);
	}

	public <T> void addToRequestQueue(Request<T> req){
		req.setTag(TAG);
		// The first attempt waits 10 s. Volley's default backoff multiplier is 1, so each retry
		// doubles the timeout. With 2 retries that allows up to 3 attempts, at 10 s, 20 s and 40
		// s.
		req.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req, Object tag){
		req.setTag(tag);
		req.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// Before the queue is first created nothing can be pending, so the call then does nothing.
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

}
