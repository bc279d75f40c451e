package com.veltevik.common.api.base;

import com.android.volley.Response;

/**
 * One object receives both the parsed result and Volley errors through onErrorResponse. It is also
 * the older API classes' listener (api.common), so either kind of API takes it.
 */
public interface OnResponseListener<T> extends Response.ErrorListener, com.veltevik.api.common.OnResponseListener<T> {

    void onResponse(T response);

}
