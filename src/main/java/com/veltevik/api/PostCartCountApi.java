/*
 * Posts to "mcart/count" and parses the reply as AddCartResponse. The only parameter is the
 * optional cart key passed to the constructor.
 */
package com.veltevik.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AddCartResponse;

import java.io.IOException;

public class PostCartCountApi extends PostApi<AddCartResponse> {
    private final String scope = "mcart/count";

    public PostCartCountApi(String cartKey) {
        super(ApiType.PHP);
        // TextUtils.isEmpty is true for both null and "", so in either case no cart_key is added
        // at all, rather than an empty one.
        if (!TextUtils.isEmpty(cartKey))
            addParams("cart_key", cartKey);
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected AddCartResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AddCartResponse.class);
    }
}
