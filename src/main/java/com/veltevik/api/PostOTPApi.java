/*
 * Builds a POST request to the mauth/getOTP scope and maps the JSON reply onto OTPResponse. The
 * body carries the user id, the hashed mobile password and the class's fixed key and secret
 * values. The constructor sets every parameter, so the object is complete once built.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.OTPResponse;

import java.io.IOException;

/**
 * OTP 값을 얻어옵니다.
 */
public class PostOTPApi extends PostApi<OTPResponse> {

    private final String apiKey = "YOUR_API_KEY";
    private final String secret = "YOUR_SECRET";
    private final String apiScope = "mauth/getOTP";

    /**
     * 생성
     *
     * @param userId             사용자 아이디
     * @param mobileHashPassword 사용자 비밀번호 해시 값
     */
    public PostOTPApi(String userId, String mobileHashPassword) {
        super(ApiType.PHP);

        addParams("user_id", userId);
        addParams("mobile_hash_password", mobileHashPassword);
        addParams("api_key", apiKey);
        addParams("secret", secret);

        // The code treats -1 as no stored user. Any other value, including 0, is sent as pref_m_no
        // in string form.
        int userNumber = Preferences.getUserNo();
        if (userNumber != -1) {
            addParams("pref_m_no", String.valueOf(userNumber));
        }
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
    protected OTPResponse getResponse(String s, ObjectMapper mapper) throws IOException {
        // If the reply body does not fit OTPResponse, Jackson throws IOException into the request
        // layer.
        return mapper.readValue(s, OTPResponse.class);
    }
}
