/*
 * Describes the GET request for the super mart's super price deal list, sent as a GATEWAY API.
 * getResponse parses the body into SuperPriceList with the caller's mapper.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.SuperPriceList;

import java.io.IOException;

/**
 *
 * 슈퍼마트 슈퍼특가 딜 리스트
 *
 * @request {GET}
 */

public class GetSuperPriceDealListApi extends GetApi<SuperPriceList> {
    public final String apiScope = "tabapi/api/supermart/superPriceDeals";

    public GetSuperPriceDealListApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public SuperPriceList getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null body yields null rather than a parse error.
        if (response == null) {
            return null;
        } else {
            // A body that does not match SuperPriceList makes readValue throw an IOException,
            // which is passed on to the caller.
            return mapper.readValue(response, SuperPriceList.class);
        }
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }
}
