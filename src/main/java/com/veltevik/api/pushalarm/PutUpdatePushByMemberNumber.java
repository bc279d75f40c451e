/*
 * Updates the push alarm settings of the current member by PUTting the message as JSON to v1 of
 * push/alarms, with memberNo in the query string. It has the same path, headers and body handling
 * as PostAddPush; only the HTTP method differs.
 */
package com.veltevik.api.pushalarm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.api.common.PutApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.pushalarm.Message;
import com.veltevik.util.Log;

import java.io.IOException;

public class PutUpdatePushByMemberNumber extends PutApi<Void> {
    final String path = "push/alarms";
    final String memberNoParam = "memberNo";
    Message message;
    public PutUpdatePushByMemberNumber(Message message) {
        super(ApiType.JAVA);
        this.message = message;

        addHeader("platform", "ad");
        addHeader("version", getConfig().getAppVersion());
        // The member number is taken from Preferences when the object is built, not when the
        // request is sent.
        addQueryParams(memberNoParam, String.valueOf(Preferences.getUserNo()));
    }

    @Override
    public int getBodyContentType() { // Body 데이터 타입
        // Code 1 is the JSON body type, the same value PostAddPush returns.
        return 1;
    }

    @Override
    protected String getApiScope() {
        return path;
    }

    @Override
    protected String getApiVersion() {
        return "v1";
    }

    @Override
    protected Void getResponse(String raw, ObjectMapper objectMapper) throws IOException {
        // The response body is not read; callers receive null on success.
        return null;
    }

    @Override // JSON
    public byte[] getBody() {
        byte[] raw = null;
        try {
            // A serialization failure leaves raw null; it is printed only in debug builds and
            // never rethrown.
            raw = Tmon.getJsonMapper().writeValueAsBytes(message);
        } catch (Exception e) {
            if(Log.DEBUG) e.printStackTrace();
        }
        // In debug builds, the JSON text is logged only when serialization succeeded.
        if(Log.DEBUG && raw != null) Log.d("raw : " + new String(raw));
        return raw;
    }
}
