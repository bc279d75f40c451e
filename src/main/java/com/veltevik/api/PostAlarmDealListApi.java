/*
 * Posts a request with no parameters of its own to the PHP "malarm/alimiDealList" scope and maps
 * the JSON reply onto AlarmDeals. The version is taken from the shared config.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AlarmDeals;

import java.io.IOException;

public class PostAlarmDealListApi extends PostApi<AlarmDeals> {

    private final String scope = "malarm/alimiDealList";

    public PostAlarmDealListApi() {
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
    protected AlarmDeals getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AlarmDeals.class);
    }
}
