/*
 * PHP-backend POST that records a deal id for the current user. It sends the id as a query
 * parameter and the user number through addParams, using the configured API version and the
 * mdeal/pushRecentDeal scope.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.NoResponse;

import java.io.IOException;

public class PostPushRecentDealApi extends PostApi<NoResponse> {

    public PostPushRecentDealApi(long id) {
        super(ApiType.PHP);
        addQueryParams("id", id);
        int no = UserPreference.getUserNo();
        // pref_m_no is left out only when the stored user number is exactly -1; zero and other
        // negative numbers are still sent.
        if (no != -1)
            addParams("pref_m_no", no);
    }

    @Override
    public String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    public NoResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, NoResponse.class);
    }

    @Override
    public String getApiScope() {
        return "mdeal/pushRecentDeal";
    }
}
