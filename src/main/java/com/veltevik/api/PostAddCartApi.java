/*
 * Posts to the PHP "mcart/add" scope to put one deal option in the cart and parses the reply into
 * AddCartResponse. deal_id, option_ids and counts go in the body, with cart_key added only through
 * setCartKey. The two argument constructors set the three main values in one step; with the
 * no-argument constructor, the setters must be called before sending.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AddCartResponse;

import java.io.IOException;

public class PostAddCartApi extends PostApi<AddCartResponse> {
    private final String scope = "mcart/add";
    private final String cartKey = "cart_key";
    private final String optionIds = "option_ids";
    private final String counts = "counts";

    public PostAddCartApi() {
        super(ApiType.PHP);
    }

    public PostAddCartApi(int dealId, int optionIds, int counts) {
        // this() runs the no-argument constructor first, so ApiType.PHP is set before any
        // parameter is added.
        this();
        setDealId(dealId);
        setOptionIds(optionIds);
        setCounts(counts);
    }

    public PostAddCartApi(int dealId, String optionIds, String counts) {
        this();
        setDealId(dealId);
        setOptionIds(optionIds);
        setCounts(counts);
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        // The version comes from the shared config rather than a fixed string, so it follows
        // whatever that config returns.
        return getConfig().getApiVersion();
    }

    @Override
    protected AddCartResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AddCartResponse.class);
    }

    public void setDealId(int dealId) {
        addParams("deal_id", dealId);
    }

    public void setCartKey(String cartKey) {
        addParams(this.cartKey, cartKey);
    }

    public void setOptionIds(int v) {
        addParams(optionIds, v);
    }

    public void setOptionIds(String v) {
        addParams(optionIds, v);
    }

    /**
     * Converted with String.valueOf, so a count of 3 is added as the string "3".
     */
    public void setCounts(int i) {
        addParams(counts, String.valueOf(i));
    }

    public void setCounts(String v) {
        addParams(counts, v);
    }
}
