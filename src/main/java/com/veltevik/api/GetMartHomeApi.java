/*
 * Requests the mart best composite from composite/mart/best as a GET on the JAVA API type at
 * version v1. It sends no parameters of its own and hands the JSON to the shared unmarshall helper
 * to build a MartHomeData.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.mart.MartHomeData;

import java.io.IOException;

public class GetMartHomeApi extends GetApi<MartHomeData> {
    private final String scope = "composite/mart/best";
    private final String version = "v1";

    public GetMartHomeApi() {
        super(ApiType.JAVA);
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
    protected MartHomeData getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, MartHomeData.class);
    }
}
