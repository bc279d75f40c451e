/*
 * Deprecated GET for recommended search keywords on msearch/recommendKeyword, using the PHP API
 * type and the config's API version. It sends no parameters of its own and maps the reply to
 * Keyword with the shared unmarshall helper.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.Keyword;

import java.io.IOException;

@Deprecated
public class GetSearchRecommendKeywordApi extends GetApi<Keyword> {

    private final String scope = "msearch/recommendKeyword";

    public GetSearchRecommendKeywordApi() {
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
    protected Keyword getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, Keyword.class);
    }
}
