/*
 * Posts a serialized TourRentCarBody over HTTPS to the gateway rent-car search endpoint and
 * returns the results as a TourRentCarDealData. Unlike the other rent-car requests, it maps the
 * reply directly without going through Parser.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourRentCarBody;
import com.veltevik.tour.type.TourRentCarDealData;

import java.io.IOException;

public class PostTourRentCarListApi extends PostApi<TourRentCarDealData> {
    public final String basePath = "mbizcapi/api/2/rentcar/search";

    public TourRentCarBody body;


    public PostTourRentCarListApi(TourRentCarBody body) {
        super(ApiType.GATEWAY);

        this.body = body;
    }

    @Override
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // On a serialization failure the exception is swallowed and printed only when
            // Log.DEBUG is set, and null is returned as the body.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }
        return raw;
    }

    @Override
    public TourRentCarDealData getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        TourRentCarDealData tourSubHomeDealListData = null;
        // The whole JSON text is mapped, so a null result never comes from a missing data field
        // here. Malformed JSON throws IOException from readValue.
        tourSubHomeDealListData = objectMapper.readValue(jsonStr, TourRentCarDealData.class);

        return tourSubHomeDealListData;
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
