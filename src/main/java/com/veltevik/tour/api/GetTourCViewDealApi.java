/*
 * Fetches a single deal as CViewDeal over HTTPS, with the deal id appended to the gateway path, so
 * setDealSrl has to be called before the URL is built.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.CViewDeal;

import java.io.IOException;

public class GetTourCViewDealApi extends GetApi<CViewDeal> {
    public final String scopePrefix = "mbizcapi/api/2/get_deal/";
    public String dealSrl;

    public GetTourCViewDealApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        // Throws IllegalArgumentException until setDealSrl has given a non-null id; for example,
        // an id of "123" gives "mbizcapi/api/2/get_deal/123".
        if(dealSrl == null) throw new IllegalArgumentException("Deal Srl must be set");
        return scopePrefix + dealSrl;
    }

    @Override
    public CViewDeal getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped, and a null data part makes this return null
        // rather than throw.
        IParseData data = Parser.parseJsonObject(response);
        CViewDeal resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), CViewDeal.class);
        }
        return resultData;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public String getURL() {
        // Passes straight through to GetApi without changing the URL.
        return super.getURL();
    }

    public void setDealSrl(String dealSrl) {
        this.dealSrl = dealSrl;
    }
}
