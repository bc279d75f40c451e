/*
 * Requests reviews for one property over HTTPS, with language, reviewer type, property id and
 * offset as query parameters, and maps the data part of the response to TourCustomReviewData.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourCustomReviewData;

import java.io.IOException;

public class GetTourCViewReviewApi extends GetApi<TourCustomReviewData> {
    public final String scopePath = "mbizcapi/api/2/metabooking/get_reviews";

    public GetTourCViewReviewApi() {
        super(ApiType.GATEWAY);
    }

    /**
     * All four values become query parameters under the same names, the offset as an int, so this
     * must run before the request is built.
     */
    public void setParams(String language, String reviewerType, String propertyId, int offset) {
        addParams("language", language);
        addParams("reviewerType", reviewerType);
        addParams("propertyId", propertyId);
        addParams("offset", offset);
    }

    @Override
    public TourCustomReviewData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; when it is null the method returns null instead
        // of throwing.
        IParseData data = Parser.parseJsonObject(response);
        TourCustomReviewData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourCustomReviewData.class);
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
        // Passes straight through to GetApi.
        return super.getURL();
    }
}
