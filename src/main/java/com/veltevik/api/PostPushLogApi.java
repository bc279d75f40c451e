/*
 * Gateway HTTPS POST that reports a push campaign as received or read, with the receive flag
 * choosing the mpushlog scope. The body is a single form field, data, whose value is URL-encoded
 * JSON holding the campaign number, permanent and session ids, push key and member number. The
 * reply is parsed as NoResponse.
 */
package com.veltevik.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.NoResponse;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 게이트웨이로 로그를 남김.
 */
public class PostPushLogApi extends PostApi<NoResponse> {

    public final boolean receive;
    /**
     * Stays 0 when the campaign string is empty or not a valid long; for example, "12a" throws
     * NumberFormatException, which is ignored, leaving 0.
     */
    public long campaignNo = 0;

    public PostPushLogApi(String campaignNo, boolean receive) {
        super(ApiType.GATEWAY);
        if (!TextUtils.isEmpty(campaignNo)) {
            try {
                this.campaignNo = Long.valueOf(campaignNo);
            } catch (NumberFormatException ignore){}
        }
        this.receive = receive;
    }

    @Override
    public String getQueryParams() {
        return null;
    }

    @Override
    public NoResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, NoResponse.class);
    }

    @Override
    public byte[] getBody() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("campaignNo", campaignNo);
            jsonObject.put("pid", getConfig().getPermanentId());
            jsonObject.put("sid", getConfig().getSessionId());
            jsonObject.put("pushKey", PushPreference.getPushKey());
            int userNo = UserPreference.getUserNo();
            // Non-positive user numbers, such as -1, are sent as 0.
            if (userNo <= 0) {
                userNo = 0;
            }
            jsonObject.put("mNo", userNo);
            // The JSON text is URL-encoded as UTF-8; for example, {"campaignNo":5} becomes
            // data=%7B%22campaignNo%22%3A5%7D before being turned into bytes.
            String body = "data=" + URLEncoder.encode(jsonObject.toString(), "utf-8");
            return body.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getApiScope() {
        if (receive) {
            return "mpushlog/receive";
        } else {
            return "mpushlog/read";
        }
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
