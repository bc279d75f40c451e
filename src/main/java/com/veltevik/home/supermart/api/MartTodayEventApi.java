/*
 * Builds a gateway GET request for the mart's today events, passing a view area code through
 * addParams, and turns the reply body into MartEventData.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartEventData;

import java.io.IOException;

/**
 *
 * 슈퍼마트 오늘의 이벤트
 *
 * @request {GET}
 */

public class MartTodayEventApi extends GetApi<MartEventData> {
    public final String apiScope = "tabapi/api/supermart/todayEvents";

    public MartTodayEventApi(String viewAreaCode) {
        super(ApiType.GATEWAY);
        addParams("viewAreaCode", viewAreaCode);
    }

    @Override
    public MartEventData getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null body yields null instead of reaching readValue, so callers must handle a missing
        // result.
        if (response == null) {
            return null;
        } else {
            return mapper.readValue(response, MartEventData.class);
        }
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }
}
