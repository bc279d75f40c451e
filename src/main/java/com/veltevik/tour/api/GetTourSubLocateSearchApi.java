/*
 * Builds an HTTPS gateway GET for one sub-region within a region. It shares the get_regions base
 * path and the TourSubLocateResult type with GetTourSubLocateGroupApi but adds a second path
 * segment.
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
 * 起travel 地域検索API
 *
 */
public class GetTourSubLocateSearchApi extends GetApi<TourSubLocateResult> {
    public final String basePath = "mbizcapi/api/2/tour/get_regions/";

    public String regionId;

    public String subRegionId;

    public GetTourSubLocateSearchApi(String regionId, String subRegionId) {
        super(ApiType.GATEWAY);
        this.regionId = regionId;
        this.subRegionId = subRegionId;
    }

    @Override
    public String getApiScope() {
        // Ids "10" and "3" give mbizcapi/api/2/tour/get_regions/10/3. Neither id is checked, so
        // Java concatenation writes a null one into the path as the text null.
        return basePath + regionId + "/" + subRegionId;
    }

    @Override
    public TourSubLocateResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        TourSubLocateResult tourSubLocateResult = null;
        IParseData dealData = Parser.parseJsonObject(jsonStr);

        // A reply without data returns null to the caller instead of failing.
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
