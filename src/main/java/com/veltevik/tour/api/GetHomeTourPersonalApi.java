/*
 * Builds a GET request to a fixed gateway path over HTTPS with three query parameters, and maps
 * the data part of the JSON response to TourHomeData.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourHomeData;

import java.io.IOException;

public class GetHomeTourPersonalApi extends GetApi<TourHomeData> {
    public final String scopePath = "mbizcapi/api/2/tour/personalization";

    public GetHomeTourPersonalApi() {
        super(ApiType.GATEWAY);
    }

    /**
     * Each argument becomes a query parameter of the same name, so this must run before the
     * request is built.
     */
    public void setParams(String category, String msrl, String pid) {
        addParams("category", category);
        addParams("msrl", msrl);
        addParams("pid", pid);
    }

    @Override
    public TourHomeData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // The body is parsed as an envelope and only its data part is mapped; when that part is
        // null the method returns null instead of throwing, so callers must check for null.
        IParseData data = Parser.parseJsonObject(response);
        TourHomeData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourHomeData.class);
        }
        return resultData;
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
