/*
 * A gateway GET request whose path holds the category serial. The JSON body is read straight into
 * a SohoShopList with the ObjectMapper it is given.
 */
package com.veltevik.category.soho.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.soho.data.SohoShopList;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

/**
 * The seller shops of a category.
 */
public class GetSohoShopListApi extends GetApi<SohoShopList> {

    private final String scope;

    public GetSohoShopListApi(long categorySrl) {
        super(ApiType.GATEWAY);
        // The serial is joined into the path as it is. For example, 12 gives
        // categorylistapi/api/categories/12/shops.
        scope = "categorylistapi/api/categories/" + categorySrl + "/shops";
    }

    @Override
    public String getApiScope() {
        return scope;
    }

    @Override
    public SohoShopList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(json, SohoShopList.class);
    }
}
