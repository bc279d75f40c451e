package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.type.DealBuyCount;

import java.io.IOException;

/**
 * Asks how many of a deal have been sold so far (after a purchase the count is shown again).
 */
public class PostDealBuyCountApi extends PostApi<DealBuyCount> {

    public PostDealBuyCountApi(long dealId) {
        super(ApiType.PHP);
        addQueryParams("deal_srls", dealId);
    }

    @Override
    public DealBuyCount getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, DealBuyCount.class);
    }

    @Override
    public String getApiScope() {
        return "mdeal/buyCount";
    }
}
