/*
 * Fetches soho shop info for a menu from mmenu/soho on the PHP API type, with the API version
 * taken from the shared config, and maps the JSON to SohoShopInfo.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.SohoShopInfo;

import java.io.IOException;

public class GetMenuSohoApi extends GetApi<SohoShopInfo> {

    private final String scope = "mmenu/soho";

    /**
     * Selects by category serial, sent as cat_srl; the String overload selects by tab_alias
     * instead, and neither constructor sets both keys.
     */
    public GetMenuSohoApi(int categorySerial) {
        super(ApiType.PHP);
        addParams("cat_srl", categorySerial);
    }

    public GetMenuSohoApi(String tabAlias) {
        super(ApiType.PHP);
        addParams("tab_alias", tabAlias);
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
    protected SohoShopInfo getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, SohoShopInfo.class);
    }
}
