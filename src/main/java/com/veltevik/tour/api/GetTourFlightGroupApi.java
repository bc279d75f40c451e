/*
 * Fetches airport groups from the JAVA-type API, version v1, over HTTPS at a fixed path with no
 * parameters, and maps the whole response body to TourCommonGroupResult after logging it at
 * verbose level.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCommonGroupResult;

import java.io.IOException;

public class GetTourFlightGroupApi extends GetApi<TourCommonGroupResult> {
    public final String scopePath = "tour/search/country/airPortGroup/";

    public GetTourFlightGroupApi() {
        super(ApiType.JAVA);
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public TourCommonGroupResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        Log.v("-----> " + response);
        TourCommonGroupResult resultData = null;
        // There is no envelope step; a body that does not match TourCommonGroupResult makes
        // readValue throw IOException.
        resultData = objectMapper.readValue(response, TourCommonGroupResult.class);
        return resultData;
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }
}
