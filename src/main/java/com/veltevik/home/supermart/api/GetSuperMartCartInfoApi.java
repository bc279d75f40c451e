/*
 * Describes a GET request for cart information, built with ApiType.JAVA and sent over HTTPS under
 * scope mart/cartInfo, version v1. The constructor attaches the stored cart key as a header when
 * one exists, and getResponse maps the reply body onto SuperMartDealInfo with the supplied Jackson
 * mapper.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.SuperMartDealInfo;
import com.veltevik.preferences.Preferences;

import java.io.IOException;

public class GetSuperMartCartInfoApi extends GetApi<SuperMartDealInfo> {
    public final String apiScope = "mart/cartInfo";
    public final String apiVersion = "v1";
    public final String cartKeyName = "cartKey";

    public GetSuperMartCartInfoApi(){

        super(ApiType.JAVA);
        // Without a stored key the request goes out with no cartKey header at all.
        if (Preferences.getCartKey() != null) {
            addHeader(cartKeyName, Preferences.getCartKey());
        }
    }


    @Override
    public SuperMartDealInfo getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, SuperMartDealInfo.class);
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public String getApiVersion(){
        return apiVersion;
    };
}
