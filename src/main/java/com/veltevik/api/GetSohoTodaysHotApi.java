/*
 * Fetches the soho today's hot issue list from msoho/todaysHot as a GET on the PHP API type. The
 * three-argument constructor adds category and paging parameters, the no-argument one sends none,
 * and the reply becomes a SohoTodaysHot.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.SohoTodaysHot;

import java.io.IOException;

/**
 * 소호 오늘의 핫이슈 API
 */
public class GetSohoTodaysHotApi extends GetApi<SohoTodaysHot> {

    private final String scope = "msoho/todaysHot";

    private final String categoryKey = "cat_srl";
    private final String pageKey = "page";
    private final String pageSizeKey = "page_size";

    public GetSohoTodaysHotApi() {
        super(ApiType.PHP);
    }

    public GetSohoTodaysHotApi(int categorySerial, int page, int pageSize) {
        // Reuses the no-argument constructor to set the PHP API type before any parameters are
        // added.
        this();
        addParams(categoryKey, "" + categorySerial);
        addParams(pageKey, "" + page);
        addParams(pageSizeKey, "" + pageSize);
        addParams("platform", "ad");
        // Sends the app version from config, which is distinct from the API version used in the
        // path.
        addParams("version", getConfig().getAppVersion());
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
    protected SohoTodaysHot getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, SohoTodaysHot.class);
    }
}
