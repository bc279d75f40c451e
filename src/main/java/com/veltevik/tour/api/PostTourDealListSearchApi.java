/*
 * Posts a serialized TourSubHomeBody over HTTPS to the gateway tour search endpoint and maps the
 * data part of the reply into a TourPageDealData. The body given to the constructor is serialized
 * each time getBody runs, so changes made to that object before sending are included.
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
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSubHomeBody;

import java.io.IOException;

/**
 * 起旅行 サブメインPOST API
 */
public class PostTourDealListSearchApi extends PostApi<TourPageDealData> {
    public final String basePath = "mbizcapi/api/2/tour/search";

    public TourSubHomeBody body;



    public PostTourDealListSearchApi(TourSubHomeBody body) {
        super(ApiType.GATEWAY);

        this.body = body;

    }

    @Override
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // Any serialization exception is caught. raw stays null, and that null is returned as
            // the request body.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }

        return raw;
    }

    @Override
    public TourPageDealData getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        IParseData dealData = Parser.parseJsonObject(jsonStr);
        TourPageDealData tourPageDealData = null;
        // A reply whose data part is null yields a null TourPageDealData instead of an exception.
        if(dealData.getData() != null) {
            tourPageDealData = objectMapper.readValue(dealData.getData(), TourPageDealData.class);
        }
        return tourPageDealData;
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
