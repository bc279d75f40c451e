package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartSuperPickList;

import java.io.IOException;

/**
 * The super mart's super pick: today's super price deals.
 */
public class GetSuperPickDealListApi extends GetApi<MartSuperPickList> implements com.veltevik.api.common.Api<MartSuperPickList> {
    public GetSuperPickDealListApi() {
        super(ApiType.GATEWAY);
    }

    /** The older super pick list hands it its own kind of listener. */
    @Override
    public GetSuperPickDealListApi setOnResponseListener(com.veltevik.api.common.OnResponseListener<MartSuperPickList> listener) {
        super.setOnResponseListener(listener);
        return this;
    }

    @Override
    public MartSuperPickList getResponse(String response, ObjectMapper mapper) throws IOException {
        return response == null ? null : mapper.readValue(response, MartSuperPickList.class);
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/superpick";
    }
}
