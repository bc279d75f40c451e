/*
 * Logs in with an id and password against the JAVA-type "auth/legacyLogin" endpoint at the fixed
 * version v1, rather than a version from config. The JSON reply is parsed as LoginResponse.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.LoginResponse;

import java.io.IOException;

public class PostLegacyLoginApi extends PostApi<LoginResponse> {
    public PostLegacyLoginApi(String id, String password) {
        super(ApiType.JAVA);

        // Platform and app version go in headers, the permanent id and autologin=true in the
        // query, and the id and password in the body. All of them are fixed at construction.
        addHeader("platform", "ad");
        addHeader("version", getConfig().getAppVersion());
        addQueryParams("pid", getConfig().getPermanentId());
        addQueryParams("autologin", true);
        addParams("id", id);
        addParams("password", password);
    }

    @Override
    protected String getApiScope() {
        return "auth/legacyLogin";
    }

    @Override
    protected String getApiVersion() {
        return "v1";
    }

    @Override
    protected LoginResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, LoginResponse.class);
    }
}
