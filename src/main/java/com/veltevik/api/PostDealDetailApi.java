package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.type.Deal;
import com.veltevik.type.ReferrerInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A deal's detail, posted so that the view is logged (and the deal history kept) as it is read.
 * The deal serial and the options below go in the query string.
 */
public class PostDealDetailApi extends PostApi<Deal> {
    private final String scope = "mdeal/detail";

    public PostDealDetailApi(long dealSrl) {
        this(String.valueOf(dealSrl));
    }

    public PostDealDetailApi(String dealSrl) {
        super(ApiType.PHP);
        addQueryParams("deal_srl", dealSrl);
    }

    /** The screen's referrer goes in the query string too. */
    public void setReferrerInfo(ReferrerInfo referrerInfo) {
        Map<String, Object> params = new LinkedHashMap<>();
        referrerInfo.setReferrerInfoObj(params);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            addQueryParams(param.getKey(), param.getValue());
        }
    }

    /** True marks the request as a view log of the deal. */
    public void setDealLog(boolean dealLog) {
        addQueryParams("deal_log", dealLog ? "Y" : "N");
    }

    public void setGPSInfo(String gpsInfo) {
        addQueryParams("gps_info", gpsInfo);
    }

    /** "Y" when the deal is opened again from the history of viewed deals. */
    public void setHistory(String history) {
        addQueryParams("is_history", history);
    }

    public void setOptionDealSeriral(int optionDealSrl) {
        addQueryParams("opt_deal_srl", optionDealSrl);
    }

    @Override
    public String getApiScope() {
        return scope;
    }

    @Override
    public Deal getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, Deal.class);
    }
}
