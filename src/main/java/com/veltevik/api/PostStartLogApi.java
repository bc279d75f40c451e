/*
 * Posts a start log to mlog/startLog with no parameters of its own beyond what PostApi adds, and
 * maps the reply onto LogResult.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.LogResult;

import java.io.IOException;

public class PostStartLogApi extends PostApi<LogResult> {

    private final String apiScope = "mlog/startLog";

    public PostStartLogApi() {
        // No body parameters are added here. If none exist at all, PostApi.getBody returns null
        // and an empty body is sent.
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return apiScope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected LogResult getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, LogResult.class);
    }

}
