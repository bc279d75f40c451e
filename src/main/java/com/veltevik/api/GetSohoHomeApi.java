/*
 * Fetches the soho home page from msoho/home as a GET on the PHP API type. The three-argument
 * constructor adds category and paging parameters, while the no-argument one sends none.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.SohoHome;

import java.io.IOException;

/**
 * 소호홈 API
 */
public class GetSohoHomeApi extends GetApi<SohoHome> {

    private final String scope = "msoho/home";

    private final String categoryKey = "cat_srl";
    private final String pageKey = "page";
    private final String pageSizeKey = "page_size";

    public GetSohoHomeApi() {
        super(ApiType.PHP);
    }

    public GetSohoHomeApi(int categorySerial, int page, int pageSize) {
        this();
        // Ints become strings by concatenation, so (5, 1, 20) sends cat_srl 5, page 1 and
        // page_size 20.
        addParams(categoryKey, "" + categorySerial);
        addParams(pageKey, "" + page);
        addParams(pageSizeKey, "" + pageSize);
        addParams("platform", "ad");
        // Sends the app version from config, which is separate from the API version used in the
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
    protected SohoHome getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, SohoHome.class);
    }
}
