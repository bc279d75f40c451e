/*
 * Posts to the PHP scope "mtmonpay/checkMember" with no parameters of its own and maps the JSON
 * reply onto ResultTmonPay. The version is taken from the shared config.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.ResultTmonPay;

import java.io.IOException;

public class PostCheckMemberApi extends PostApi<ResultTmonPay> {
    public PostCheckMemberApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return "mtmonpay/checkMember";
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected ResultTmonPay getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, ResultTmonPay.class);
    }
}
