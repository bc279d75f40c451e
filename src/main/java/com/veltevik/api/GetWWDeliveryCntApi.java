/*
 * Builds a JAVA-type GET request for the "ware/deliveryCount/" scope, sent over HTTPS at version
 * v1. The JSON reply is parsed into a WWResponse that wraps a WWDeliveryCnt.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.WWDeliveryCnt;
import com.veltevik.type.WWResponse;

import java.io.IOException;

public class GetWWDeliveryCntApi extends GetApi<WWResponse<WWDeliveryCnt>> {

    public GetWWDeliveryCntApi() {
        super(ApiType.JAVA);

        // The access token is read from Preferences once, at construction, so a token saved later
        // is not picked up by this instance. accessTokenKey already holds its value here because
        // field initializers run right after super().
        addParams(accessTokenKey, Preferences.getAccessToken());
    }

    final String scope = "ware/deliveryCount/";
    private final String accessTokenKey = "accessToken";

    @Override
    protected String getApiScope() {
        return scope;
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
    protected WWResponse<WWDeliveryCnt> getResponse(String response, ObjectMapper mapper) throws IOException {
        // The anonymous TypeReference keeps the generic argument, so Jackson can build a
        // WWDeliveryCnt inside the WWResponse wrapper.
        return mapper.readValue(response, new TypeReference<WWResponse<WWDeliveryCnt>>() {});
    }
}
