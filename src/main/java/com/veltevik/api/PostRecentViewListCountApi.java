/*
 * Gets the count of recently viewed deals from mmyTmon/getRecentViewListCount and maps it onto
 * MyTmon. It replaces PostApi's HTTPS protocol with plain HTTP. It sends the user number only when
 * that number is positive.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.MyTmon;

import java.io.IOException;

/**
 * 최근 본 딜 갯수를 가져옵니다.
 */
public class PostRecentViewListCountApi extends PostApi<MyTmon> {

    private final String apiScope = "mmyTmon/getRecentViewListCount";

    public PostRecentViewListCountApi() {
        super(ApiType.PHP);
        int userNumber = Preferences.getUserNo();

        // Only positive numbers are sent. Both 0 and -1 mean no pref_m_no parameter.
        if (userNumber > 0) {
            addParams("pref_m_no", userNumber);
        }
    }

    @Override
    protected Api.Protocol getProtocol() {
        // This overrides the HTTPS that PostApi returns by default.
        return Api.Protocol.HTTP;
    }

    @Override
    protected String getApiScope() {
        return apiScope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected MyTmon getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, MyTmon.class);
    }
}
