/*
 * Sends a JSON body to the customView options endpoint of one deal and maps the whole reply into a
 * TourCustomOptionResult. The constructor takes only the body, so setDealSrl must be called before
 * the request URL is built, because getApiScope refuses to run without a deal id.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCustomOptionResult;

import java.io.IOException;

public class PostTourCViewDealOptionIdApi extends PostApi<TourCustomOptionResult> {
    public final String basePath = "customView/deals/";
    public String dealSrl;
    public Object body;

    public PostTourCViewDealOptionIdApi(Object body) {
        super(ApiType.JAVA);

        this.body = body;
    }

    @Override
    public String getApiScope() {
        // Fails fast with IllegalArgumentException rather than building a path that lacks its deal
        // id.
        if(null == dealSrl) {
            throw new IllegalArgumentException("Deal Srl must be set");
        }
        return basePath + dealSrl + "/options";
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }

    public void setDealSrl(String dealSrl) {
        this.dealSrl = dealSrl;
    }

    @Override
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // Serialization uses the shared Tmon JSON mapper. Any failure is swallowed and printed
            // only when Log.DEBUG is set, which leaves raw null, and that null is returned as the
            // body.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }

        if (raw != null) Log.d("raw : " + new String(raw));
        return raw;
    }

    @Override
    public TourCustomOptionResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        Log.v("-----> " + jsonStr);

        TourCustomOptionResult result = objectMapper.readValue(jsonStr, TourCustomOptionResult.class);

        return result;
    }
}
