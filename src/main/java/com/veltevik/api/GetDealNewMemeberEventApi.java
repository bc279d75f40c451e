/*
 * Asks the PHP API about a new-member event for one deal. The deal number appears both in the path
 * and as a parameter.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.data.DealNewMemberEventData;

import java.io.IOException;

/**
 * Asks whether the member may buy a new-member event deal; the answer is a
 * DealNewMemberEventData.
 */
public class GetDealNewMemeberEventApi extends GetApi<Object> {
    /**
     * Kept so that getApiScope can put it in the path, for example "mdeal/newMemberEvent/42".
     */
    private final long dealId;

    public GetDealNewMemeberEventApi(long dealId) {
        super(ApiType.PHP);
        this.dealId = dealId;
        addParams("deal_srl", dealId);
    }

    /**
     * Adds access_token only when called, so call it before sending.
     */
    public void setAccessToken(String accessToken) {
        addParams("access_token", accessToken);
    }

    @Override
    public Object getResponse(String response, ObjectMapper mapper) throws IOException {
        // The whole body is read as a DealNewMemberEventData, without unwrapping any data
        // envelope.
        return mapper.readValue(response, DealNewMemberEventData.class);
    }

    @Override
    public String getApiScope() {
        return "mdeal/newMemberEvent/" + dealId;
    }
}
