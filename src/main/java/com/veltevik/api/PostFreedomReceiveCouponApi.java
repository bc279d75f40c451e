/*
 * Posts a coupon request to "mfreedom/freedomRecieveCoupon" and maps the reply onto
 * FreedomResponseCode. Its only parameter is deal_info, which the caller sets through setDealInfo
 * before sending.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.FreedomResponseCode;

import java.io.IOException;

public class PostFreedomReceiveCouponApi extends PostApi<FreedomResponseCode> {

    private final String scope = "mfreedom/freedomRecieveCoupon";

    public PostFreedomReceiveCouponApi() {
        super(ApiType.PHP);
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
    protected FreedomResponseCode getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, FreedomResponseCode.class);
    }

    /**
     * The string is added as passed, so its format is left to the caller.
     */
    public void setDealInfo(String deal_info) {
        addParams("deal_info", deal_info);
    }
}
