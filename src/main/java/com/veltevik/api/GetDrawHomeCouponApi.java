/*
 * Sends the home coupon draw to the gateway and reads a DrawHomeCoupon from the answer.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseData;
import com.veltevik.api.utils.Parser;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.type.homecoupon.DrawHomeCoupon;

import java.io.IOException;

/**
 * Enters the member in the home coupon draw; the answer's data says whether the coupon was won.
 */
public class GetDrawHomeCouponApi extends GetApi<DrawHomeCoupon> {

    public GetDrawHomeCouponApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        return "pushapi/api/promotions/HOME_COUPON/draw";
    }

    @Override
    public DrawHomeCoupon getResponse(String response, ObjectMapper mapper) throws IOException {
        IParseData data = Parser.parseJsonObject(response);
        // If the parser returns nothing, the raw response is read as the coupon. Otherwise only
        // its data part is read.
        return mapper.readValue(data != null ? data.getData() : response, DrawHomeCoupon.class);
    }
}
