package com.veltevik.api.common;

import com.android.volley.Response;

/**
 * One object receives both the parsed result and Volley errors through onErrorResponse. It is the
 * newer API layer's listener under its older name, so the newer APIs take it too.
 */
public interface OnResponseListener<T> extends Response.ErrorListener, com.veltevik.common.api.base.OnResponseListener<T> {

    void onResponse(T response);

}
