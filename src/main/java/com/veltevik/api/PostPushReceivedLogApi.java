/*
 * Logs the receipt of a push message to mlog/pushReceived over HTTPS and maps the reply onto
 * TmonType. The push key and the user number are read from Preferences when the object is built.
 * The caller supplies only the item serial.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonType;

import java.io.IOException;

public class PostPushReceivedLogApi extends PostApi<TmonType> {

    private final String apiScope = "mlog/pushReceived";

    /**
     * 푸시 받은 정보로 로그를 쌓습니다.
     */
    public PostPushReceivedLogApi(String push_item_srl) {
        super(ApiType.PHP);

        addParams("push_key", Preferences.getPushKey());
        // This is sent whatever getUserNo returns, including -1, which PostOTPApi treats as no
        // user. The OTP and recent-view requests skip the parameter in that case.
        addParams("m_no", Preferences.getUserNo());
        addParams("push_item_srl", push_item_srl);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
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
    protected TmonType getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, TmonType.class);
    }

}
