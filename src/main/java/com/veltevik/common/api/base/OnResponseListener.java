/*
 * Gets a request's parsed result, or its Volley error through onErrorResponse.
 */
package com.veltevik.common.api.base;

import com.android.volley.Response;

public interface OnResponseListener<T> extends Response.ErrorListener {

    void onResponse(T response);

}
