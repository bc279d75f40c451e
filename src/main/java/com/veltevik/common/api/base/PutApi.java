package com.veltevik.common.api.base;

import com.veltevik.api.config.ApiType;

/**
 * Behaves like PostApi in every respect except the HTTP method.
 */
public abstract class PutApi<T> extends PostApi<T> {
    public PutApi(ApiType apiType) {
        super(apiType);
    }

    @Override
    public int getMethod() {
        return Method.PUT;
    }
}
