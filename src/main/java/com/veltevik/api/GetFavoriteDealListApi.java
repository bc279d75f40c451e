package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartFavoriteDataList;

import java.io.IOException;

/**
 * The member's often-bought super mart deals, with recommended and often-bought best deals.
 */
public class GetFavoriteDealListApi extends GetApi<MartFavoriteDataList> implements com.veltevik.api.common.Api<MartFavoriteDataList> {

    public GetFavoriteDealListApi() {
        super(ApiType.GATEWAY);
    }

    /** The older mart screens hand it their own kind of listener. */
    @Override
    public GetFavoriteDealListApi setOnResponseListener(com.veltevik.api.common.OnResponseListener<MartFavoriteDataList> listener) {
        super.setOnResponseListener(listener);
        return this;
    }

    /** The list is the member's, so it is asked for with the member's token. */
    public void setAccessToken(String accessToken) {
        addHeader("token", accessToken == null ? "" : accessToken);
    }

    @Override
    public MartFavoriteDataList getResponse(String response, ObjectMapper mapper) throws IOException {
        return response == null ? null : mapper.readValue(response, MartFavoriteDataList.class);
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/favoriteDeals";
    }
}
