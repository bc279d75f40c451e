/*
 * Requests a signup key from "mauth/getSignupKey" over HTTPS and parses the JSON reply as
 * SignupKeyResponse. The version comes from the shared config.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.SignupKeyResponse;

import java.io.IOException;

public class PostGetSignupKey extends PostApi<SignupKeyResponse> {
    public PostGetSignupKey() {
        // api_key and secret are fixed values added as body parameters at construction, so every
        // instance sends the same pair.
        super(ApiType.PHP);
        addParams("api_key", "YOUR_API_KEY");
        addParams("secret", "YOUR_API_SECRET");
    }

    @Override
    protected String getApiScope() {
        return "mauth/getSignupKey";
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    protected SignupKeyResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, SignupKeyResponse.class);
    }
}
