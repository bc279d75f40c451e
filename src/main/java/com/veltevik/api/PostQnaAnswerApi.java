/*
 * Java-backend HTTPS POST of a single answer parameter to the v1 home/qna/answer scope. The raw
 * response string is returned unparsed, so the mapper argument goes unused.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;

import java.io.IOException;

public class PostQnaAnswerApi  extends PostApi<String> {

    public PostQnaAnswerApi(String answer) {
        super(ApiType.JAVA);
        addParams("answer", answer);
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public String getApiScope() {
        return "home/qna/answer";
    }

    @Override
    public String getApiVersion() {
        return "v1";
    }

    @Override
    public String getResponse(String response, ObjectMapper mapper) throws IOException {
        return response;
    }
}
