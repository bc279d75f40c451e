/*
 * Gateway HTTPS POST that registers a push token. getBody builds a map of the token, platform
 * "ad", app version and install path, and serializes it to JSON bytes with the mapper from
 * getJsonMapper. The reply is read as NoResponse.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.NoResponse;
import com.veltevik.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class PostPushTokensApi extends PostApi<NoResponse> {

    /**
     * Token given to the constructor, put into the body unchanged.
     */
    public String mToken;
    public PostPushTokensApi(String token) {
        super(ApiType.GATEWAY);
        mToken = token;
    }

    @Override
    public byte[] getBody() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("platform", "ad");
        params.put("version", getConfig().getAppVersion());
        params.put("installPath", Preferences.getInstallPath());
        try {
            // If serialization fails, the stack trace is printed only when Log.DEBUG is set, and
            // the method returns null.
            return Tmon.getJsonMapper().writeValueAsBytes(params);
        } catch (Exception e) {
            if (Log.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public NoResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, NoResponse.class);
    }

    @Override
    public String getApiScope() {
        return "pushapi/api/v1/push/tokens";
    }

    @Override
    public int getBodyContentType() {
        // Returns 1 as the body content type, the same value returned by every other request in
        // this package that sends a JSON map body.
        return 1;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
