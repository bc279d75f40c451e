/*
 * Gateway PUT that logs the current member out of push. The scope path embeds the stored user
 * number, and the body is JSON of the push key, platform "ad" and app version. getResponse always
 * returns null, so nothing is parsed from the reply.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PutApi;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class PutLogoutApi extends PutApi<Void> {

    public PutLogoutApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        // Reads the user number on each call; for example, 123 gives
        // pushapi/api/v1/push/users/123/logout.
        return String.format("pushapi/api/v1/push/users/%s/logout", UserPreference.getUserNo());
    }

    @Override
    public byte[] getBody() {
        HashMap<String, String> params = new HashMap<>();
        String pushKey = PushPreference.getPushKey();
        params.put("token", pushKey);
        params.put("platform", "ad");
        params.put("version", getConfig().getAppVersion());
        try {
            // On a serialization error the trace prints only when Log.DEBUG is set, and the body
            // becomes null.
            return Tmon.getJsonMapper().writeValueAsBytes(params);
        } catch (Exception e) {
            if (Log.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getApiVersion() {
        return null;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }

    @Override
    public Void getResponse(String response, ObjectMapper mapper) throws IOException {
        return null;
    }
}
