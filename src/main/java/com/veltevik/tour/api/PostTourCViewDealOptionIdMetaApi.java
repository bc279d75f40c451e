/*
 * Posts a JSON body to the metabooking get_option_id endpoint for one id and maps the data part of
 * the reply into a TourCustomOptionResult. As with PostTourCViewDealOptionIdApi, the id is set
 * through setDealSrl after construction and must be present before getApiScope runs. The two
 * differ in API type and version, and here the reply is unwrapped through Parser.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCustomOptionResult;

import java.io.IOException;

public class PostTourCViewDealOptionIdMetaApi extends PostApi<TourCustomOptionResult> {
    public final String basePath = "mbizcapi/api/2/metabooking/get_option_id/";
    public String dealSrl;
    public Object body;

    public PostTourCViewDealOptionIdMetaApi(Object body) {
        super(ApiType.GATEWAY);

        this.body = body;
    }



    @Override
    public String getApiScope() {
        // A null id throws IllegalArgumentException. Its message names propertyId, though the
        // value checked is dealSrl.
        if(null == dealSrl) {
            throw new IllegalArgumentException("propertyId must be set");
        }
        return basePath + dealSrl;
    }

    @Override
    public String getApiVersion() {
        return "v2";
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
            // A serialization failure is caught, so getBody returns null instead of throwing.
            raw = Tmon.getJsonMapper().writeValueAsBytes(this.body);
        } catch(Exception e) {
            if ( Log.DEBUG ) e.printStackTrace();
        }

        if (raw != null) Log.d("raw : " + new String(raw));
        return raw;
    }

    @Override
    public TourCustomOptionResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        IParseData result = Parser.parseJsonObject(jsonStr);
        TourCustomOptionResult tourCustomOptionResult = null;
        // Only non-null data is logged and mapped; otherwise null is returned.
        if(result.getData() != null) {
            String customOptionObjStr = result.getData();
            Log.v("-----> " + customOptionObjStr);
            tourCustomOptionResult = objectMapper.readValue(customOptionObjStr, TourCustomOptionResult.class);
        }

        return tourCustomOptionResult;
    }
}
