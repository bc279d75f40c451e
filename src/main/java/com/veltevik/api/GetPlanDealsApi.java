/*
 * Requests a theme or plan deal list on the PHP API type. The Type given to the constructor fixes
 * both the request path and the name of the category parameter. Setters add subcategory and
 * location parameters, and the reply is parsed into PlanDeals, with the raw JSON logged first in
 * debug builds.
 */
package com.veltevik.api;

import android.location.Location;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.PlanDeals;
import com.veltevik.util.Log;

import java.io.IOException;

/**
 * 테마/기획전 API
 */
public class GetPlanDealsApi extends GetApi<PlanDeals> {

    /**
     * Must be non-null, because setCategorySerial and getApiScope both dereference it.
     */
    private Type type;

    public GetPlanDealsApi(Type type) {
        super(ApiType.PHP);
        this.type = type;
    }

    public void setCategorySerial(String categorySerial) {
        // With DEFAULT the serial is sent as category; with SOHO it is sent as cat_srl.
        addParams(type.getCategoryKey(), categorySerial);
    }

    public void setSubCategory(String subCategory) {
        addParams("subcat", subCategory);
    }

    public void setLocation(Location location) {
        addParams("latitude", String.valueOf(location.getLatitude()));
        addParams("longitude", String.valueOf(location.getLongitude()));
    }

    @Override
    protected String getApiScope() {
        return type.getScope();
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected PlanDeals getResponse(String json, ObjectMapper mapper) throws IOException {
        // Logging happens before parsing, so the raw body is visible even when unmarshall fails.
        if(Log.DEBUG) {
            Log.line(5, "TMON: Api");
            Log.w("TMON: Api", json);
            Log.line(5, "TMON: Api");
        }
        return unmarshall(json, mapper, PlanDeals.class);
    }

    public enum Type {
        DEFAULT("mdeallist/list", "category"),
        SOHO("mdeallist/catplanDeallist", "cat_srl");

        String scope;
        String categoryKey;

        Type(String scopePath, String categoryKey) {
            scope = scopePath;
            this.categoryKey = categoryKey;
        }

        String getScope() {
            return scope;
        }

        String getCategoryKey() {
            return categoryKey;
        }
    }
}
