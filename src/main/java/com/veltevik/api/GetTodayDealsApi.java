/*
 * Requests the today's deals list from mdeallist/list as a GET on the PHP API type. Category, page
 * and page_size are always sent, order is sent only when it has text, and subcat can be added
 * through the setter.
 */
package com.veltevik.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.TodayDeals;

import java.io.IOException;

/**
 * 투데이즈딜 API
 */
public class GetTodayDealsApi extends GetApi<TodayDeals> {

    private final String scope = "mdeallist/list";

    public GetTodayDealsApi(String category, int page, int pageSize, String order) {
        super(ApiType.PHP);
        addParams("category", category);
        addParams("page", page);
        addParams("page_size", pageSize);
        // TextUtils.isEmpty is true for both null and an empty string, so either is omitted while
        // a value such as popular is sent.
        if(!TextUtils.isEmpty(order))
            addParams("order", order);      // <= "" 을 넣지 말자 !!!
    }


    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected TodayDeals getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, TodayDeals.class);
    }

    public void setSubCategorySerial(String subCategorySerial) {
        addParams("subcat", subCategorySerial);
    }
}
