/*
 * Requests list-view filter data for one category over HTTPS at a fixed gateway path, and maps the
 * data part of the response to TourDealFilterResult.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourDealFilterResult;

import java.io.IOException;

public class GetTourDealFilterApi extends GetApi<TourDealFilterResult> {
    public final String scopePath = "mbizcapi/api/2/tour/list_view";

    public GetTourDealFilterApi() {
        super(ApiType.GATEWAY);
    }

    /**
     * The category is the only query parameter; call before the request is built.
     */
    public void setParams(String category) {
        addParams("category", category);
    }

    @Override
    public TourDealFilterResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped, and a null data part makes this return null.
        IParseData data = Parser.parseJsonObject(response);
        TourDealFilterResult resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourDealFilterResult.class);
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
