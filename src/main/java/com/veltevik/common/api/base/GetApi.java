package com.veltevik.common.api.base;

import android.text.TextUtils;

import com.veltevik.api.config.ApiType;

/**
 * An API sent with GET: its parameters go in the query string.
 */
public abstract class GetApi<T> extends AbsApi<T> {
    public GetApi(ApiType apiType) {
        super(apiType);
    }

    @Override
    public int getMethod() {
        return Method.GET;
    }

    @Override
    public String getURL() {
        String url = super.getURL();
        String params = encode(getParams());
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? '?' : '&') + params;
    }
}
