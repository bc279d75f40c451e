/*
 * Posts this device's push key to "mpromotion/enterPushAllowPromotion" over HTTPS and reads the
 * reply as PushPromotion.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushPromotion;

import java.io.IOException;

public class PostEnterPushAllowPromotionApi extends PostApi<PushPromotion> {

    private final String scope = "mpromotion/enterPushAllowPromotion";

    public PostEnterPushAllowPromotionApi() {
        super(ApiType.PHP);
        // The key is read from Preferences once, at construction. It is added whatever the push
        // setting, unlike the logout request, which checks Preferences.isPushEnabled first.
        addParams("push_key", Preferences.getPushKey());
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
    protected PushPromotion getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, PushPromotion.class);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
