/*
 * Builds the gateway GET request for a region's auto-search. The region code given to the
 * constructor becomes the last path segment, setKeyword adds the query parameters, and getResponse
 * maps the whole JSON reply into a TourAutoSearchResult.
 */
package com.veltevik.tour.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.type.TourAutoSearchResult;

import java.io.IOException;

/**
 * 起travel 自動検索APIです
 */
public class GetTourHotelSearchApi extends GetApi<TourAutoSearchResult> {
    public final String basePath = "mbizcapi/api/2/metabooking/get_regions/";
    public final String apiVersion = "v2";

    public String regionCode;

    public GetTourHotelSearchApi(String regionCode) {
        super(ApiType.GATEWAY);
        this.regionCode = regionCode;
    }

    @Override
    public String getApiScope() {
        return basePath + regionCode;
    }

    /**
     * word is always sent, even for a null or empty keyword. useHeadKeyword=false is added only
     * when the keyword has text, so a blank call leaves that flag out.
     */
    public void setKeyword(String keyword) {
        addParams("word", keyword);

        if(!TextUtils.isEmpty(keyword)) {
            addParams("useHeadKeyword", false);
        }


    }

    @Override
    public TourAutoSearchResult getResponse(String jsonStr, ObjectMapper objectMapper) throws IOException {
        Log.v("-----> " + jsonStr);

        return objectMapper.readValue(jsonStr, TourAutoSearchResult.class);
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }
}
