/*
 * Sends a GET over plain HTTP to the v1 "admon/click" endpoint with the deal number as query
 * parameter "x"; the reply body is never parsed.
 */
package com.veltevik.api.webview;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetAdmonClickApi extends GetApi {
    public GetAdmonClickApi(String dealNo) {
        super(ApiType.JAVA);

        addParams("x", dealNo);
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTP;
    }

    @Override
    public String getApiScope() {
        return "admon/click";
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }

    /**
     * Always returns null, so callers receive no result object from this request.
     */
    @Override
    public Object getResponse(String response, ObjectMapper objectMapper) throws IOException {
        return null;
    }
}
