/*
 * Builds a gateway POST that reports a received push message for the stored user. The constructor
 * adds platform and version headers and a memberNo query parameter. When the request is sent,
 * getBody serializes the message to JSON with the app's shared mapper. The reply is not read.
 */
package com.veltevik.api.pushalarm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.mytmon.pushalarmy.data.Message;
import com.veltevik.preferences.UserPreference;
import com.veltevik.util.Log;

import java.io.IOException;

public class PostPushReceivedLogApi extends PostApi<Void> {
    public Message message;

    public PostPushReceivedLogApi(Message message) {
        super(ApiType.GATEWAY);

        this.message = message;

        // header
        addHeader("platform", "ad");
        addHeader("version", getConfig().getAppVersion());
        // The user number is read once here for the query parameter, while getApiScope reads it
        // again each time it builds the path.
        addQueryParams("memberNo", String.valueOf(UserPreference.getUserNo()));
    }

    @Override
    public String getApiScope() {
        return String.format("pushalarmapi/api/push/alarm/members/%s", UserPreference.getUserNo());
    }

    @Override
    public byte[] getBody() {
        // bytes stays null when serialization fails, so the request then has no body.
        byte[] bytes = null;
        try {
            bytes = Tmon.getJsonMapper().writeValueAsBytes(message);
        } catch(Exception | NoClassDefFoundError | IncompatibleClassChangeError ex) {
            if (Log.DEBUG) {
                ex.printStackTrace();
            }
        }
        return bytes;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }


    @Override
    public Void getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        // No result is parsed, so callers always receive null.
        return null;
    }
}
