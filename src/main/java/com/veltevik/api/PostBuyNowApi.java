/*
 * Posts a buy-now request to "mcart/addToBuy" with deal_id, option_ids and counts in the body. The
 * reply is parsed as AddCartResponse, the same type the cart add request uses. setParams sets all
 * three values at once; the single setters set them one at a time and take option and count as
 * strings.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AddCartResponse;

import java.io.IOException;

public class PostBuyNowApi extends PostApi<AddCartResponse> {

    private final String scope = "mcart/addToBuy";
    private final String optionIds = "option_ids";
    private final String counts = "counts";

    public PostBuyNowApi() {
        super(ApiType.PHP);
    }

    /**
     * The parameters shadow the key fields, so this.optionIds and this.counts name the keys while
     * the plain names hold the values.
     */
    public void setParams(int dealId, int optionIds, int counts) {
        addParams("deal_id", dealId);
        addParams(this.optionIds, optionIds);
        addParams(this.counts, counts);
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
    protected AddCartResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AddCartResponse.class);
    }

    public void setDealId(int dealId) {
        addParams("deal_id", dealId);
    }

    public void setOptionIds(String v) {
        addParams(optionIds, v);
    }

    public void setCounts(String v) {
        addParams(counts, v);
    }
}
