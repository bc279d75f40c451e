package com.veltevik.api.common;

import com.android.volley.Request;
import com.veltevik.api.config.ApiType;

/**
 * Behaves like PostApi in every respect except the HTTP method.
 */
public abstract class PutApi<T> extends PostApi<T> {
    public PutApi(ApiType apiType) {
        super(apiType);
    }

    @Override
    protected int getMethod() {
        return Request.Method.PUT;
    }
}
