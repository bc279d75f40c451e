/*
 * Requests review scores for one property over HTTPS, with propertyId as the only query parameter,
 * and maps the data part of the response to TourCustomReviewScoreData.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourCustomReviewScoreData;

import java.io.IOException;

public class GetTourCViewReviewScoreApi extends GetApi<TourCustomReviewScoreData> {
    public final String scopePath = "mbizcapi/api/2/metabooking/get_review_scores";

    public GetTourCViewReviewScoreApi() {
        super(ApiType.GATEWAY);
    }

    /**
     * The property id is the only query parameter for this request, so it must be set before the
     * request is built.
     */
    public void setParams(String propertyId) {
        addParams("propertyId", propertyId);
    }

    @Override
    public TourCustomReviewScoreData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; a null data part gives a null result that
        // callers must check.
        IParseData data = Parser.parseJsonObject(response);
        TourCustomReviewScoreData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourCustomReviewScoreData.class);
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

    @Override
    public String getURL() {
        return super.getURL();
    }
}
