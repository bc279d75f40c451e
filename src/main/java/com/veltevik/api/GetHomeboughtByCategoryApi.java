/*
 * Builds a GET request for category recommendations based on the user's purchase history. It is
 * sent over HTTPS to recommend/boughtByCategory at version v1 on the JAVA API type. The access
 * token is attached once, in the constructor, and the JSON reply becomes a BoughtByCategoryGroup.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.home.BoughtByCategoryGroup;
import com.veltevik.preferences.Preferences;

import java.io.IOException;

/**
 * @class 내 구매이력으로 카테고리 선택 api
 *
 * */
public class GetHomeboughtByCategoryApi extends GetApi<BoughtByCategoryGroup> {


    private final String scope = "recommend/boughtByCategory";
    private final String version = "v1";

    public GetHomeboughtByCategoryApi(){
        super(ApiType.JAVA);
        // The token is read when the object is built, so a token changed afterwards is not seen by
        // this instance.
        String accessToken = Preferences.getAccessToken();

        addParams("accessToken",accessToken);
    }
    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    protected String getApiScope() {
        return scope ;
    }

    @Override
    protected String getApiVersion() {        return version;
    }

    @Override
    protected BoughtByCategoryGroup getResponse(String json, ObjectMapper mapper) throws IOException {
        return mapper.readValue(json, new TypeReference<BoughtByCategoryGroup>() {});
    }
}
