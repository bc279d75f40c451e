/*
 * Posts to the home banner scope and maps the JSON reply onto BannerGroup. It adds no parameters
 * of its own.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.BannerGroup;

import java.io.IOException;

public class PostHomeBannerApi extends PostApi<BannerGroup> {

    /**
     * Public and static, so other code can use the scope without building a request.
     */
    public final static String SCOPE = "mhome/homeBanner";

    public PostHomeBannerApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return SCOPE;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected BannerGroup getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, BannerGroup.class);
    }
}
