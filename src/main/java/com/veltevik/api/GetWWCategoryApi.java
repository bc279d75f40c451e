/*
 * Fetches category information from ware/categories/ as a GET on the JAVA API type at version v1,
 * sending no parameters.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.WWCategorySet;
import com.veltevik.type.WWResponse;

import java.io.IOException;

/**
 * 카테고리 정보
 */
public class GetWWCategoryApi extends GetApi<WWResponse<WWCategorySet>> {
    public static final String API_VERSION = "v1";

    public GetWWCategoryApi() {
        super(ApiType.JAVA);
    }

    final String scope = "ware/categories/";

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected WWResponse<WWCategorySet> getResponse(String json, ObjectMapper mapper) throws IOException {
        // A TypeReference keeps the generic WWCategorySet argument, which a plain class literal
        // for WWResponse would lose to type erasure.
        return mapper.readValue(json, new TypeReference<WWResponse<WWCategorySet>>() {
        });
    }

}
