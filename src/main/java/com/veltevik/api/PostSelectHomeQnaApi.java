/*
 * PHP-backend HTTPS POST that logs which answer was chosen for a home Q&A, parsing the reply as
 * LogResult. The access token is added through addParams. The question serial, answer key, device
 * model and OS version are added through addQueryParams.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.type.LogResult;

import java.io.IOException;

public class PostSelectHomeQnaApi extends PostApi<LogResult>{

    public PostSelectHomeQnaApi(int qnaSrl, String answerKey) {
        super(ApiType.PHP);
        // getConfig is used inside the constructor, so the config must be usable by the time this
        // request is built.
        addParams("access_token", getConfig().getAccessToken());
        addQueryParams("qna_srl", qnaSrl);
        addQueryParams("answer_key", answerKey);
        addQueryParams("device_name", getConfig().getModel());
        addQueryParams("os_version", getConfig().getOSVersion());
    }

    @Override
    public String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public LogResult getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, LogResult.class);
    }

    @Override
    public String getApiScope() {
        return "mlog/selectHomeQnA";
    }
}
