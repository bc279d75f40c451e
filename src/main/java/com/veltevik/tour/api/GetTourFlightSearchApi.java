/*
 * Searches airports by keyword through the JAVA-type API, version v1, over HTTPS, and maps the
 * whole response body to TourAutoSearchResult.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourAutoSearchResult;

import java.io.IOException;

public class GetTourFlightSearchApi extends GetApi<TourAutoSearchResult> {
    public final String scopePath = "tour/search/country/airPort";
    public String keyword;

    public GetTourFlightSearchApi() {
        super(ApiType.JAVA);
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    /**
     * The keyword is both stored and added as a query parameter, so this must run before the
     * request is built.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        addParams("keyword", keyword);
    }

    @Override
    public TourAutoSearchResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // The raw body is logged at verbose level, then mapped whole with no envelope step; a body
        // that does not match makes readValue throw IOException.
        Log.v("-----> " + response);
        TourAutoSearchResult resultData = null;
        resultData = objectMapper.readValue(response, TourAutoSearchResult.class);
        return resultData;
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }
    
    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
