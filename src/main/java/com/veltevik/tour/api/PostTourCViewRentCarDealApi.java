/*
 * Posts a serialized TourRentCarBody over HTTPS to the gateway rent-car getDeal endpoint and maps
 * the data part of the reply into a CViewDeal. The path has no variable segment, so the
 * constructor's body is the only per-request input this class supplies.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.TourRentCarBody;

import java.io.IOException;

public class PostTourCViewRentCarDealApi extends PostApi<CViewDeal> {
    public final String basePath = "mbizcapi/api/2/rentcar/getDeal";

    public TourRentCarBody body;


    public PostTourCViewRentCarDealApi(TourRentCarBody body) {
        super(ApiType.GATEWAY);

        this.body = body;
    }

    @Override
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // Unlike the deal-option requests, nothing is logged here. A failed serialization just
            // leaves raw null as the returned body.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }
        return raw;
    }

    @Override
    public CViewDeal getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        IParseData result = Parser.parseJsonObject(jsonStr);
        CViewDeal cViewDeal = null;
        // When the parsed reply has no data, no mapping is attempted and the caller receives null.
        if(result.getData() != null) {
            String cViewDealDataStr = result.getData();
            cViewDeal = objectMapper.readValue(cViewDealDataStr, CViewDeal.class);
        }

        return cViewDeal;
    }

    @Override
    public String getApiScope() {
        return basePath;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getURL() {
        return super.getURL();
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
