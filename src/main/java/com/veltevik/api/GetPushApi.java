/*
 * Posts a request for one push's details to mpush/get on the PHP API type, using the API version
 * from the shared config. The caller identifies the push through setPushKey and setPushId, sent as
 * push_key and id, and the reply becomes a PushDetail.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.PushDetail;

import java.io.IOException;

/**
 * Push 상세
 */
public class GetPushApi extends PostApi<PushDetail> {

    private final String scope = "mpush/get";

    public GetPushApi() {
        super(ApiType.PHP);
    }

    public void setPushKey(String push_key) {
        addParams("push_key", push_key);
    }

    public void setPushId(String id) {
        addParams("id", id);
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
    protected PushDetail getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, PushDetail.class);
    }
}
