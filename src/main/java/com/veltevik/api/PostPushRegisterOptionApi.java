/*
 * Sends the stored push key to mpush/getRegisterOpt and maps the reply onto PushRegisterOption. No
 * caller input is needed.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushRegisterOption;

import java.io.IOException;

public class PostPushRegisterOptionApi extends PostApi<PushRegisterOption> {

    private final String apiScope = "mpush/getRegisterOpt";

    /**
     * 현재 사용자의 푸쉬 수신 여부를 가져옵니다.
     *
     */
    public PostPushRegisterOptionApi() {
        super(ApiType.PHP);

        // The key is read once, at construction. A key stored later is not seen by this instance.
        addParams("push_key", Preferences.getPushKey());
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
    protected PushRegisterOption getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, PushRegisterOption.class);
    }


}
