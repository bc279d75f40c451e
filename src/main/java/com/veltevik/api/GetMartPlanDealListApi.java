/*
 * Requests one category's mart plan deal list as a GET on the JAVA API type, version v1, carrying
 * the category serial in the path instead of as a parameter.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.mart.MartPlanDealList;

import java.io.IOException;

public class GetMartPlanDealListApi extends GetApi<MartPlanDealList> {
    private final String scope = "composite/mart/plan";
    private final String version = "v1";

    private int categorySerial;

    public GetMartPlanDealListApi() {
        super(ApiType.JAVA);
    }

    public void setCategorySerial(int categorySerial) {
        this.categorySerial = categorySerial;
    }

    @Override
    protected String getApiScope() {
        // The field is read at call time, so setCategorySerial must come first. A serial of 12
        // gives composite/mart/plan/12, while an unset field stays 0 and gives
        // composite/mart/plan/0.
        return scope + "/" + categorySerial;
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    @Override
    protected MartPlanDealList getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, MartPlanDealList.class);
    }
}
