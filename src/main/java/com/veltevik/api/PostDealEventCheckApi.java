/*
 * Asks the mobile API whether the signed-in member may still join a deal's event; the deal serial
 * goes in the query string and the whole answer is read as EventCheck.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.type.EventCheck;

import java.io.IOException;

/**
 * Asks whether the signed-in member may still take part in a deal's event.
 */
public class PostDealEventCheckApi extends PostApi<EventCheck> {

    public PostDealEventCheckApi(long dealId) {
        super(ApiType.PHP);
        addQueryParams("deal_srl", dealId);
    }

    @Override
    public EventCheck getResponse(String response, ObjectMapper mapper) throws IOException {
        // A body that is not valid JSON for EventCheck makes readValue throw.
        return mapper.readValue(response, EventCheck.class);
    }

    @Override
    public String getApiScope() {
        return "mdeal/eventCheck";
    }
}
