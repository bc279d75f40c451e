/*
 * Asks the JAVA-type API, version v1, for the option numbers of a deal, with the deal id in the
 * path and the dates and option number as query parameters. The whole response body is mapped to
 * TourCustomOptionResult, without the envelope step the gateway requests use.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCustomOptionResult;

import java.io.IOException;

public class GetTourCViewDealOptionIdsApi extends GetApi<TourCustomOptionResult> {
    public final String scopePrefix = "customView/deals/";
    public String dealSrl;
    public String optionSrl;
    public String startDate;
    public String endDate;

    public GetTourCViewDealOptionIdsApi() {
        super(ApiType.JAVA);
    }

    @Override
    public String getApiScope() {
        // Throws IllegalArgumentException until setDealSrl has run; for example, an id of "123"
        // gives "customView/deals/123/optionNos".
        if(dealSrl == null) throw new IllegalArgumentException("Deal Srl must be set");
        return scopePrefix + dealSrl + "/optionNos";
    }

    /**
     * Both dates are kept in fields and also added as query parameters, so call this before the
     * request is built.
     */
    public void setDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;

        addParams("startDate", startDate);
        addParams("endDate", this.endDate);
    }

    public void setOptionSrl(String optionSrl) {
        this.optionSrl = optionSrl;
        // The option id goes out under the parameter name multibizOptionNo.
        addParams("multibizOptionNo", optionSrl);
    }

    @Override
    public TourCustomOptionResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // The raw body is logged at verbose level before mapping; a body that does not match
        // TourCustomOptionResult makes readValue throw IOException.
        Log.v("-----> " + response);
        TourCustomOptionResult resultData = null;
        resultData = objectMapper.readValue(response, TourCustomOptionResult.class);
        return resultData;
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }

    public void setDealSrl(String dealSrl) {
        this.dealSrl = dealSrl;
    }
}
