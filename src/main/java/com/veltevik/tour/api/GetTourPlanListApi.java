/*
 * Builds an HTTPS gateway GET for one planning list, whose id forms the last path segment, and
 * turns the reply into a TourPlanData.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourPlanData;

import java.io.IOException;

public class GetTourPlanListApi extends GetApi<TourPlanData> {
    public final String basePath = "mbizcapi/api/2/tour/planning_list/";

    public String planningId;

    public GetTourPlanListApi(String planningId){
        super(ApiType.GATEWAY);
        this.planningId = planningId;
    }

    @Override
    public String getApiScope() {
        return basePath + planningId;
    }

    @Override
    public TourPlanData getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        // The reply is first split by Parser, and only its data part is mapped. When that part is
        // null the method returns null instead of throwing, so callers must handle a null result.
        IParseData dealData = Parser.parseJsonObject(jsonStr);
        TourPlanData tourPlanData = null;
        if(dealData.getData() != null) {
            tourPlanData = objectMapper.readValue(dealData.getData(), TourPlanData.class);
        }
        return tourPlanData;
    }

    @Override
    public Api.Protocol getProtocol(){
        return Api.Protocol.HTTPS;
    }
}
