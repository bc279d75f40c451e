/*
 * Builds a gateway GET request for the photo review count. It sends the last update timestamp and
 * a category number as parameters to the v2 version of the path, and maps the reply onto
 * RecommendTabPhotoReviewCountData.
 */
package com.veltevik.api.recommend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.recommend.data.RecommendTabPhotoReviewCountData;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetPhotoReviewCountApi extends GetApi<RecommendTabPhotoReviewCountData> {

    public GetPhotoReviewCountApi(String lastUpdatedDt, long categoryNo) {
        super(ApiType.GATEWAY);
        // lastUpdatedDt is sent unchanged under the key "lastUpdate", and categoryNo under
        // "categoryNo".
        addParams("lastUpdate", lastUpdatedDt);
        addParams("categoryNo", categoryNo);
    }

    @Override
    public Api.Protocol getProtocol() {
        // This request uses plain HTTP instead of inheriting the protocol from the base class.
        return Api.Protocol.HTTP;
    }

    @Override
    public RecommendTabPhotoReviewCountData getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(jsonString, RecommendTabPhotoReviewCountData.class);
    }

    @Override
    public String getApiVersion() {
        // The request targets version "v2" of the path returned below.
        return "v2";
    }

    @Override
    public String getApiScope() {
        return "boardapi/api/photoreview/list/count";
    }
}
