/*
 * Gateway PUT that sets push alarm settings for the given alert types. The push key goes into the
 * scope path, and memberNo is added as a query parameter. The body is JSON holding flag "Y"
 * together with the alertTypes string.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PutApi;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.NoResponse;
import com.veltevik.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class PutPushAlarmSettingsApi extends PutApi<NoResponse> {

    /**
     * Passed through unchanged into the body's alertTypes entry.
     */
    public final String alertTypes;

    public PutPushAlarmSettingsApi(String alertTypes) {
        super(ApiType.GATEWAY);
        this.alertTypes = alertTypes;
        int userNo = UserPreference.getUserNo();
        // A user number of zero or below leaves out memberNo entirely.
        if (userNo > 0) {
            addQueryParams("memberNo", userNo);
        }
    }

    @Override
    public String getApiScope() {
        // The push key is read each time the scope is built; for example, key abc gives
        // pushapi/api/v1/push/tokens/abc/alarmsettings, and a null key is formatted as the text
        // null.
        return String.format("pushapi/api/v1/push/tokens/%s/alarmsettings", PushPreference.getPushKey());
    }

    @Override
    public String getApiVersion() {
        return null;
    }

    @Override
    public byte[] getBody() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "Y");
        params.put("alertTypes", alertTypes);
        try {
            // If serialization fails, the trace is printed only under Log.DEBUG and the method
            // returns null.
            return Tmon.getJsonMapper().writeValueAsBytes(params);
        } catch (Exception e) {
            if (Log.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }

    @Override
    public NoResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, NoResponse.class);
    }
}
