/*
 * Fetches info for one plan from the gateway. The plan id goes into the request path, an optional
 * excludeRecentView flag is added as a parameter, and the data of the response envelope is mapped
 * to PlanItgInfo.
 */
package com.veltevik.plan.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.plan.data.PlanItgInfo;

import java.io.IOException;

public class GetPlanItgInfoApi extends GetApi<PlanItgInfo> {

    public String planId = "";

    public GetPlanItgInfoApi(String planningId) {
        super(ApiType.GATEWAY);
        planId = planningId;
    }

    @Override
    public String getApiScope() {
        // A null id would appear as the text "null" in the path, because string concatenation
        // converts it.
        return "planapi/api/app/plan/" + planId + "/info";
    }

    public void excludeRecentView(boolean exclude) {
        addParams("excludeRecentView", exclude);
    }

    @Override
    public PlanItgInfo getResponse(String responseBody, ObjectMapper mapper) throws IOException {
        IParseData parseData = Parser.parseJsonObject(responseBody);
        PlanItgInfo data = null;
        // When Parser returns null, the method returns null instead of mapping the body.
        if (parseData != null){
            data = mapper.readValue(parseData.getData(), PlanItgInfo.class);
        }
        return data;
    }
}
