/*
 * Posts a serialized TourRentCarBody over HTTPS to the gateway rent-car option endpoint and maps
 * the data part of the reply into a TourCustomOptionResult, the same result type the deal-option
 * requests produce. It pairs with PostTourCViewRentCarDealApi: both take the same body type and
 * unwrap the reply the same way, differing only in path and result type.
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
import com.veltevik.tour.type.TourCustomOptionResult;
import com.veltevik.tour.type.TourRentCarBody;

import java.io.IOException;

/**
 * 레티카 옵션 조회 API
 */
public class PostTourCViewRentCarOptionApi extends PostApi<TourCustomOptionResult> {
    public final String basePath = "mbizcapi/api/2/rentcar/option";

    public TourRentCarBody body;


    public PostTourCViewRentCarOptionApi(TourRentCarBody body) {
        super(ApiType.GATEWAY);

        this.body = body;
    }


    @Override
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // Serialization errors are swallowed and printed only when Log.DEBUG is set, and the
            // null body is then handed back to the caller.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }
        return raw;
    }

    @Override
    public TourCustomOptionResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {

        IParseData result = Parser.parseJsonObject(jsonStr);
        TourCustomOptionResult tourCustomOptionResult = null;
        // Absent data makes the method return null, so no empty result object is built.
        if(result.getData() != null) {
            String customOptionObjStr = result.getData();
            tourCustomOptionResult = objectMapper.readValue(customOptionObjStr, TourCustomOptionResult.class);
        }

        return tourCustomOptionResult;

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
