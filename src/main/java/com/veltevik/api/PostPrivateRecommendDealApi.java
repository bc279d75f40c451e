/*
 * Requests the personal recommended-deal list from mdeallist/privateRecommendDeal and maps the
 * reply onto PrivateRecommend. Callers set the user number and the list size through the setters.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.PrivateRecommend;

import java.io.IOException;

/**
 * 개인화 추천 딜 목록을 가져옵니다.
 */
public class PostPrivateRecommendDealApi extends PostApi<PrivateRecommend> {

    public PostPrivateRecommendDealApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return "mdeallist/privateRecommendDeal";
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected PrivateRecommend getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, PrivateRecommend.class);
    }

    public void setUserNo(int userNo) {
        // This value goes into the form body, unlike list_size.
        addParams("pref_m_no", userNo);
    }

    public void setListSize(int listSize) {
        // This value goes into the URL query string through PostApi's query map, not into the
        // body.
        addQueryParams("list_size", listSize);
    }
}
