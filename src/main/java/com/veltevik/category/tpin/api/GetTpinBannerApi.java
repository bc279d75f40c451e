/*
 * Describes the GET request for the last-depth banners of a category, sending the category number
 * as the catNo query parameter and parsing the JSON reply into a TpinBannerList.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.model.data.TpinBannerList;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetTpinBannerApi extends GetApi<TpinBannerList> {
    public final String scopeName = "banners/depth/last";
    public final String version = "v3";
    public final String catNoParam = "catNo";

    /**
     * Constructor: JAVA 타입 API 호출.
     *
     * @param catNo 카테고리 번호
     */
    public GetTpinBannerApi(long catNo) {
        super(ApiType.JAVA);

        addParams(catNoParam, catNo);

    }

    @Override
    public TpinBannerList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        // The whole reply body is mapped directly, with no unwrapping of a data part.
        return objectMapper.readValue(json, TpinBannerList.class);
    }

    @Override
    public String getApiScope() {
        return scopeName;
    }

    @Override
    public String getApiVersion() {
        return version;
    }
}
