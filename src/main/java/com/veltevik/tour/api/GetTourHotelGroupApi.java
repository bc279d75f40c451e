/*
 * Fetches main regions from a fixed gateway path at API version v1, and maps the data part of the
 * response to TourCommonGroupResult after logging the raw body at verbose level.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourCommonGroupResult;

import java.io.IOException;

public class GetTourHotelGroupApi extends GetApi<TourCommonGroupResult> {

    public final String scopePath = "mbizcapi/api/2/metabooking/get_main_regions/";
    public final String version = "v1";
    public String groupCode;

    public GetTourHotelGroupApi(String groupCode){
        super(ApiType.GATEWAY);
        this.groupCode = groupCode;
    }
    @Override
    public String getApiScope() {
        return scopePath;
    }

    @Override
    public String getApiVersion() {
        // Returns the fixed "v1" held in the version field.
        return version;
    }

    @Override
    public TourCommonGroupResult getResponse(String response, ObjectMapper objectMapper) throws IOException {
        Log.v("-----> " + response);
        TourCommonGroupResult resultData = null;

        // The body is parsed as an envelope and only its data part is mapped; when that part is
        // null the method returns null instead of throwing.
        IParseData data = Parser.parseJsonObject(response);

        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourCommonGroupResult.class);
        }

        return resultData;
    }
}
