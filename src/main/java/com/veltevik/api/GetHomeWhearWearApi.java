/*
 * Describes a GET request for where-to-wear recommendation items. It selects the JAVA API type,
 * plain HTTP, the scope recommend/whereWear/items and version v1, and turns the response body into
 * a WhereWearGroup with Jackson.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.home.WhereWearGroup;

import java.io.IOException;

public class GetHomeWhearWearApi extends GetApi<WhereWearGroup> {

    private final String scope = "recommend/whereWear/items";
    private final String version = "v1";

    public GetHomeWhearWearApi() {
        super(ApiType.JAVA);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTP;
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    @Override
    protected WhereWearGroup getResponse(String json, ObjectMapper mapper) throws IOException {
        // Binds the whole JSON body to WhereWearGroup; a read failure surfaces as the declared
        // IOException.
        return mapper.readValue(json, new TypeReference<WhereWearGroup>() {});
    }
}
