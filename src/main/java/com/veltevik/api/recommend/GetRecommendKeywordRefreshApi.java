/*
 * Builds a gateway GET request that refreshes the keyword part of the recommend tab. Parser first
 * takes the reply apart, then only the data portion it returns is mapped onto
 * RecommendTabBaseData.
 */
package com.veltevik.api.recommend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;

import java.io.IOException;

public class GetRecommendKeywordRefreshApi extends GetApi<RecommendTabBaseData> {

    @Override
    public String getApiScope() {
        return "recommendapi/api/recommendTab/KEYWORD";
    }

    public GetRecommendKeywordRefreshApi(){
        super(ApiType.GATEWAY);
    }

    @Override
    public RecommendTabBaseData getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        // The reply is an envelope, and Parser extracts its inner data before Jackson reads that
        // data into the model.
        IParseData parseData = Parser.parseJsonObject(jsonString);
        if(parseData != null){
            return objectMapper.readValue(parseData.getData(),RecommendTabBaseData.class);
        }
        // If Parser yields nothing, the caller receives null instead of an exception.
        return null;
    }
}
