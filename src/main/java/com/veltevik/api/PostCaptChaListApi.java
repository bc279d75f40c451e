/*
 * Posts a request with no parameters of its own to "mauth/getCaptChaList" and maps the JSON reply
 * onto Captcha. The version comes from the shared config.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.Captcha;

import java.io.IOException;

public class PostCaptChaListApi extends PostApi<Captcha> {
    private final String scope = "mauth/getCaptChaList";

    public PostCaptChaListApi() {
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
    protected Captcha getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, Captcha.class);
    }

    /**
     * This request chooses plain HTTP as its scheme, and the value returned here decides the
     * protocol used for the call.
     */
    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTP;
    }
}
