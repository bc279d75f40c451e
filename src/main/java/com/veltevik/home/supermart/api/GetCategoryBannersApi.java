/*
 * Describes the GET request for the super mart's category banners, sent as a GATEWAY API under its
 * scope. getResponse turns the body into CategoryBanners with the mapper the caller passes in.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.SuperMartBannerList;

import java.io.IOException;

/**
 *
 * 슈퍼마트 카테고리 배너
 *
 * @request {GET}
 */

public class GetCategoryBannersApi extends GetApi<SuperMartBannerList.CategoryBanners> {
    public final String apiScope = "tabapi/api/supermart/categoryBanners";

    public GetCategoryBannersApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public SuperMartBannerList.CategoryBanners getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null body yields null rather than a parse error.
        if (response == null) {
            return null;
        } else {
            // If the body does not match CategoryBanners, readValue throws an IOException, which
            // getResponse passes on to its caller.
            return mapper.readValue(response, SuperMartBannerList.CategoryBanners.class);
        }
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }
}
