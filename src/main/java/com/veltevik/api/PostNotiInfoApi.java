/*
 * Fetches the signed-in user's launch notices, such as points about to expire, from the mobile API
 * over HTTPS, and maps the body to NotiInfo.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.NotiInfo;

import java.io.IOException;

/**
 * Asks for the logged-in user's notices at launch, such as the points about to expire.
 */
public class PostNotiInfoApi extends PostApi<NotiInfo> {

    private final String scope = "mnoti_info";

    public PostNotiInfoApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        // A PHP API's config is the mobile API one, so this is its version prefix: v3.9.2 until
        // createMapiConfig sets another.
        return getConfig().getApiVersion();
    }

    @Override
    protected NotiInfo getResponse(String json, ObjectMapper mapper) throws IOException {
        // A null body gives null rather than an error.
        return unmarshall(json, mapper, NotiInfo.class);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
