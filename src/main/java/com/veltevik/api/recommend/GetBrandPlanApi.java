/*
 * Builds a gateway GET for the recommend tab's brand plan and maps the answer body onto
 * BrandPlanData.
 */
package com.veltevik.api.recommend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.recommend.data.BrandPlanData;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

/**
 * The brand plan of the recommend tab (its guide and landing banners).
 */
public class GetBrandPlanApi extends GetApi<BrandPlanData> {
    public GetBrandPlanApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public BrandPlanData getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null body gives null without reaching the mapper. A body that does not parse throws
        // IOException to the caller.
        return response == null ? null : mapper.readValue(response, BrandPlanData.class);
    }

    @Override
    public String getApiScope() {
        return "recommendapi/api/recommendTab/brandPlan";
    }
}
