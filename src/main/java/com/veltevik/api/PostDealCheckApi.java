/*
 * Posts a check for one deal to "mdeal/check" and maps the JSON reply onto DealCheck. The version
 * comes from the shared config.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.DealCheck;

import java.io.IOException;

public class PostDealCheckApi extends PostApi<DealCheck> {
    private final String scope = "mdeal/check";

    public PostDealCheckApi(int dealSrl) {
        super(ApiType.PHP);
        // The deal number is added with addQueryParams rather than addParams, unlike the body
        // values most of these requests use.
        addQueryParams("deal_srl", dealSrl);
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected DealCheck getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, DealCheck.class);
    }
}
