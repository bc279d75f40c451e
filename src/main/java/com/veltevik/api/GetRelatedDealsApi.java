/*
 * Gateway GET for the substitute deals of one deal. It sends dealNo and limit to the v2
 * recommendDeals substitutions scope, and Jackson parses the reply into a RelatedDealListGroup.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.type.RelatedDealListGroup;

import java.io.IOException;

public class GetRelatedDealsApi extends GetApi<RelatedDealListGroup> {

    public GetRelatedDealsApi(long dealSrl) {
        // Uses a default limit of 10.
        this(dealSrl, 10);
    }

    /**
     * Adds a dealNo parameter under the same key the constructor uses.
     */
    public void setDealSrl(long dealSrl) {
        addParams("dealNo", dealSrl);
    }

    public GetRelatedDealsApi(long dealSrl, int limit) {
        super(ApiType.GATEWAY);
        addParams("dealNo", dealSrl);
        addParams("limit", limit);
    }

    @Override
    public RelatedDealListGroup getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, RelatedDealListGroup.class);
    }

    @Override
    public String getApiScope() {
        return "recommendapi/api/recommendDeals/substitutions";
    }

    @Override
    public String getApiVersion() {
        return "v2";
    }
}
