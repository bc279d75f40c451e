/*
 * Describes the versioned GET request for the honey tips of one category and parses the JSON reply
 * into a TpinHoneyTipList.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.model.data.TpinHoneyTipList;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetHoneyTipsApi extends GetApi<TpinHoneyTipList> {
    public final String scopeName = "honeyTips";
    public final String version = "v1";
    public final String catNoParam = "catNo";
    public final String limitParam = "limit";

    public GetHoneyTipsApi(long catNo) {
        super(ApiType.JAVA);
        // catNo is always sent; limit is added only when setSize is called.
        addParams(catNoParam, catNo);
    }

    /**
     * Optional cap on the number of tips requested, sent as the limit query parameter.
     */
    public void setSize(int limit) {
        addParams(limitParam, limit);
    }

    @Override
    public TpinHoneyTipList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(json, TpinHoneyTipList.class);
    }

    @Override
    public String getApiScope() {
        return scopeName;
    }

    @Override
    public String getApiVersion() {
        return version;
    }
}
