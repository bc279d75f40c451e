/*
 * Deprecated GET for search autocomplete on msearch/autoComplete, using the PHP API type and the
 * config's API version. setKeyword supplies the keyword parameter, and the JSON is unmarshalled
 * into AutoCompleteKeyword.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AutoCompleteKeyword;

import java.io.IOException;

@Deprecated
public class GetSearchAutoCompleteApi extends GetApi<AutoCompleteKeyword> {

    private final String scope = "msearch/autoComplete";

    public GetSearchAutoCompleteApi() {
        super(ApiType.PHP);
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
    protected AutoCompleteKeyword getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, AutoCompleteKeyword.class);
    }

    /**
     * Call this before the request is sent, as the constructor adds no keyword.
     */
    public void setKeyword(String keyword) {
        addParams("keyword", keyword);
    }
}
