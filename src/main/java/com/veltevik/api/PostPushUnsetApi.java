/*
 * Unregisters a push key through mpush/unset. The reply body is ignored: getResponse returns null,
 * so a listener receives null on success.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;

import java.io.IOException;

/**
 * c2dm을 해제합니다.
 */
public class PostPushUnsetApi extends PostApi<Void> {

    private final String apiScope = "mpush/unset";

    /**
     * c2dm을 해제합니다.
     * @param appId  푸시 키
     */
    public PostPushUnsetApi(String appId) {
        super(ApiType.PHP);
        // The constructor argument is named appId, but it is sent as push_key.
        addParams("push_key", appId);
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
    protected Void getResponse(String s, ObjectMapper mapper) throws IOException {
        // The body is discarded without parsing, so a malformed reply raises no parse error.
        return null;
    }
}
