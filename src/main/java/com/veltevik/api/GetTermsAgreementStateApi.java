/*
 * Reads the geofencing terms agreement state from preparation/geoFencing/agreements as a GET on
 * the JAVA API type, version v1. It sends no parameters and maps the reply to BaseResponse through
 * the shared unmarshall helper.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.geofence.BaseResponse;

import java.io.IOException;

public class GetTermsAgreementStateApi extends GetApi<BaseResponse> {

    final String scope = "preparation/geoFencing/agreements";
    final String version = "v1";

    public GetTermsAgreementStateApi() {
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
    protected BaseResponse getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, BaseResponse.class);
    }
}
