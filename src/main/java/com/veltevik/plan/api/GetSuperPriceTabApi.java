/*
 * Requests the groups of a fixed tab from the gateway by tab id and maps the reply to a list of
 * SuperPriceTabGroup. It reads the array from the response wrapper when Parser finds one, and
 * otherwise treats the whole body as the array.
 */
package com.veltevik.plan.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.plan.data.SuperPriceTabGroup;

import java.io.IOException;
import java.util.List;

public class GetSuperPriceTabApi extends GetApi<List<SuperPriceTabGroup>> {
    public String tabId;

    public GetSuperPriceTabApi(String tabId) {
        super(ApiType.GATEWAY);
        this.tabId = tabId;
    }

    @Override
    public String getApiScope() {
        return "planapi/api/app/plan/fixed-tab/" + tabId;
    }

    @Override
    public List<SuperPriceTabGroup> getResponse(String responseBody, ObjectMapper mapper) throws IOException {
        IParseData parseData = Parser.parseJsonArray(responseBody);
        List<SuperPriceTabGroup> data = null;
        if (parseData != null){
            data = mapper.readValue(parseData.getData(), new TypeReference<List<SuperPriceTabGroup>>(){});
        } else {
            // Fallback for a bare JSON array body; a body that is not a list of groups makes
            // Jackson throw an IOException to the caller.
            data = mapper.readValue(responseBody, new TypeReference<List<SuperPriceTabGroup>>(){});
        }
        return data;
    }
}
