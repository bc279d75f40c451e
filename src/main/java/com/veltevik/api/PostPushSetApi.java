/*
 * Registers a push key with mpush/set and parses the reply into NoResponse. Optional setters add
 * install-path, alert-info and location body parameters.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.NoResponse;

import java.io.IOException;

public class PostPushSetApi extends PostApi<NoResponse> {

    private final String apiScope = "mpush/set";

    /**
     * c2dm을 등록합니다.
     * @param pushKey  푸시 키
     */
    public PostPushSetApi(String pushKey) {
        super(ApiType.PHP);
        addParams("push_key", pushKey);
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
    protected NoResponse getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, NoResponse.class);
    }

    public void setInstallPath(String value) {
        // The body key is "ip", even though the value is an install path.
        addParams("ip", value);
    }

    public void setAlertInfo(String value) {
        addParams("alert_info", value);
    }

    public void setLocation(double latitude, double longitude) {
        // Latitude and longitude are always added together as two separate body parameters.
        addParams("latitude", latitude);
        addParams("longitude", longitude);
    }

}
