/*
 * Fetches deal prices over HTTPS with the deal id and both dates as path segments, and maps the
 * data part of the response to TourCustomOptionResult, the same result type as the option-number
 * request.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourCustomOptionResult;

import java.io.IOException;

public class GetTourCViewDealPriceApi extends GetApi<TourCustomOptionResult> {
    public final String scopePrefix = "mbizcapi/api/2/get_deal_price/";
    public String dealSrl;
    public String startDate;
    public String endDate;

    public GetTourCViewDealPriceApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        if(dealSrl == null) throw new IllegalArgumentException("Deal Srl must be set");
        // For example, deal "123" with dates "S" and "E" gives
        // "mbizcapi/api/2/get_deal_price/123/S/E"; the id must be non-null or
        // IllegalArgumentException is thrown.
        return scopePrefix + dealSrl + "/" + startDate + "/" + endDate;
    }

    /**
     * The dates are only stored, not added as query parameters, so they reach the server only
     * through the path and must be set before the scope is built.
     */
    public void setDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public TourCustomOptionResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; a null data part yields null.
        IParseData data = Parser.parseJsonObject(response);
        TourCustomOptionResult resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourCustomOptionResult.class);
        }
        return resultData;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public String getURL() {
        return super.getURL();
    }

    public void setDealSrl(String dealSrl) {
        this.dealSrl = dealSrl;
    }
}
