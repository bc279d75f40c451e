/*
 * Describes the GET request for the super mart's category shortcut banners, sent as a GATEWAY API.
 * getResponse maps the body into ShortCutBanners with the caller's mapper.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.SuperMartBannerList;

import java.io.IOException;

/**
 *
 * 슈퍼마트 카테고리 바로가기 배너
 *
 * @request {GET}
 */

public class MartShortcutsApi extends GetApi<SuperMartBannerList.ShortCutBanners> {
    public final String apiScope = "tabapi/api/supermart/shortcuts";

    public MartShortcutsApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public SuperMartBannerList.ShortCutBanners getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null body yields null rather than a parse error.
        if (response == null) {
            return null;
        } else {
            // If the body does not match ShortCutBanners, readValue throws an IOException, which
            // getResponse leaves to its caller.
            return mapper.readValue(response, SuperMartBannerList.ShortCutBanners.class);
        }
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }
}
