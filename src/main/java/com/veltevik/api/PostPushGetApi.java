/*
 * Fetches push details for a push key from mpush/get and maps the reply onto PushDetail. The
 * constructor fixes the key, and the id parameter can be added afterwards.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.PushDetail;

import java.io.IOException;

public class PostPushGetApi extends PostApi<PushDetail> {

    private final String apiScope = "mpush/get";

    /**
     * 푸시 키로 푸시 상세 정보를 가져옵니다.
     * @param push_key    푸시 키
     */
    public PostPushGetApi(String push_key) {
        super(ApiType.PHP);
        addParams("push_key", push_key);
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
    protected PushDetail getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, PushDetail.class);
    }

    public void setC2dmSerisl(String c2dmSerisl) {
        // This is optional. If it is never called, this class sends no id parameter.
        addParams("id", c2dmSerisl);
    }


}
