/*
 * Builds an HTTPS gateway GET for the regions under one region id and maps the data part of the
 * reply into a TourSubLocateResult.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourSubLocateResult;

import java.io.IOException;

/**
 *  起travel 地域データ取得API
 *
 */
public class GetTourSubLocateGroupApi extends GetApi<TourSubLocateResult> {

    public final String basePath = "mbizcapi/api/2/tour/get_regions/";

    public String regionId;


    public GetTourSubLocateGroupApi(String regionId) {
        super(ApiType.GATEWAY);
        this.regionId = regionId;
    }

    @Override
    public String getApiScope() {
        // For regionId "10" this yields mbizcapi/api/2/tour/get_regions/10, the same base path
        // that GetTourSubLocateSearchApi extends with a sub-region.
        return basePath + regionId;
    }

    @Override
    public TourSubLocateResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        TourSubLocateResult tourSubLocateResult = null;
        IParseData dealData = Parser.parseJsonObject(jsonStr);

        // Missing data yields a null result rather than an exception. Only a data string that is
        // present but malformed makes readValue throw IOException.
        if(dealData.getData() != null) {
            tourSubLocateResult = objectMapper.readValue(dealData.getData(), TourSubLocateResult.class);

        }
        return tourSubLocateResult;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
