/*
 * Describes a versioned GET request for the banners of one category and parses the JSON reply into
 * a TpinBannerList. The category number goes into the path, not the query.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.model.data.TpinBannerList;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetCategoryBannersApi extends GetApi<TpinBannerList> {

    public final String basePath = "categories/";

    public final String bannerSuffix = "/banners";

    public StringBuilder scope = new StringBuilder(basePath);

    public final String versionTag = "v3";

    public GetCategoryBannersApi(long catNo) {
        super(ApiType.JAVA);

        // Field initialisers have already run, so scope starts as categories/; catNo 123 gives
        // categories/123/banners.
        scope.append(String.valueOf(catNo))
                .append(bannerSuffix);
    }

    @Override
    public TpinBannerList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(json, TpinBannerList.class);
    }

    @Override
    public String getApiScope() {
        return scope.toString();
    }

    @Override
    public String getApiVersion() {
        return versionTag;
    }
}
