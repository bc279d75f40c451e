/*
 * Gets the cart item count on the JAVA API type over HTTPS at version v1, reading the cart key and
 * access token from Preferences in the constructor. The key goes into the path and the token is
 * sent as the accessToken parameter. The JSON becomes a WWResponse of WWCartCnt.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.WWCartCnt;
import com.veltevik.type.WWResponse;

import java.io.IOException;

/**
 * @brief 장바구니 카운트 API
 */
public class GetWWCartCntApi extends GetApi<WWResponse<WWCartCnt>> {
    final String scope = "ware/cartCount/";
    private final String accessTokenKey = "accessToken";
    private String cartKey;

    public GetWWCartCntApi() {
        super(ApiType.JAVA);
        cartKey = Preferences.getWWCartKey();
        addParams(accessTokenKey, Preferences.getAccessToken());
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    protected String getApiVersion() {
        return "v1";
    }

    @Override
    protected String getApiScope() {
        // A cart key of abc gives ware/cartCount/abc; a null key would be concatenated as the text
        // null.
        return scope + cartKey;
    }


    @Override
    protected WWResponse<WWCartCnt> getResponse(String json, ObjectMapper mapper) throws IOException {
        return mapper.readValue(json, new TypeReference<WWResponse<WWCartCnt>>() {
        });
    }
}
