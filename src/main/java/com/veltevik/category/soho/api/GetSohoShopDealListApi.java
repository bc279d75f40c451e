package com.veltevik.category.soho.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.soho.data.SohoShop;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

/**
 * A page of one seller shop's deals, for one of its categories (0 for all) in the given order.
 * A negative page or page size is left to the server's default.
 */
public class GetSohoShopDealListApi extends GetApi<SohoShop> {

    private final String scope;

    public GetSohoShopDealListApi(long partnerSrl, long categorySrl, int pageIndex, int itemsPerPage, String orderType) {
        super(ApiType.GATEWAY);
        scope = "categorylistapi/api/shops/" + partnerSrl + "/deals";
        addParams("categorySrl", categorySrl);
        if (pageIndex >= 0) {
            addParams("pageIndex", pageIndex);
        }
        if (itemsPerPage > 0) {
            addParams("itemsPerPage", itemsPerPage);
        }
        addParams("orderType", orderType);
    }

    @Override
    public String getApiScope() {
        return scope;
    }

    @Override
    public SohoShop getResponse(String json, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(json, SohoShop.class);
    }
}
