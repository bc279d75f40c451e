/*
 * Gateway HTTPS PUT that updates the registered push token, reading the reply as NoResponse. It
 * sends JSON with the stored push key, platform "ad", app version and install path to the pushapi
 * tokens scope, with a null version. Unlike the POST variant, the token is read from
 * PushPreference when the body is built rather than passed to the constructor.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.Tmon;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.PutApi;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.PushPreference;
import com.veltevik.type.NoResponse;
import com.veltevik.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class PutPushTokensApi extends PutApi<NoResponse> {

    public PutPushTokensApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public byte[] getBody() {
        HashMap<String, String> params = new HashMap<>();
        // The push key is read here on each getBody call, so a key stored after construction is
        // still sent.
        String pushKey = PushPreference.getPushKey();
        params.put("token", pushKey);
        params.put("platform", "ad");
        params.put("version", getConfig().getAppVersion());
        params.put("installPath", Preferences.getInstallPath());

        try {
            return Tmon.getJsonMapper().writeValueAsBytes(params);
        } catch (Exception e) {
            // Ordinary exceptions print their trace only when Log.DEBUG is set.
            if (Log.DEBUG) {
                e.printStackTrace();
            }
        } catch (NoClassDefFoundError e) {
            // this is for object body with class data binding is not found
            StringBuilder msg = new StringBuilder(e.getMessage())
                    .append(" token : " + PushPreference.getPushKey())
                    .append(" platform : " + params.get("platform"))
                    .append(" version : " + getConfig().getAppVersion())
                    .append(" installPath : " + Preferences.getInstallPath());
            // NoClassDefFoundError is an Error, not an Exception, so the catch above does not
            // reach it. The message joins the error text with the token, platform, version and
            // install path, and is reported through logException.
            TmonCrashlytics.logException(new Throwable(msg.toString()));
        }
        // Reached after either catch, so a failed serialization always yields a null body.
        return null;
    }

    @Override
    public NoResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, NoResponse.class);
    }

    @Override
    public String getApiScope() {
        return "pushapi/api/v1/push/tokens";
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
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
