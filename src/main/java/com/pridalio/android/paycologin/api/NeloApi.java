/*
 * Builds a JSON error report and posts it to a log collector through the shared query from
 * BaseApi. The callback passed in carries the JSON header and the entity into that request, so
 * both must be set before apiByString runs.
 */
package com.pridalio.android.paycologin.api;

import com.google.gson.JsonObject;
import com.pridalio.android.paycologin.EnvType;
import com.pridalio.android.paycologin.api.base.ApiCallbackString;
import com.pridalio.android.paycologin.api.base.BaseApi;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.log.NeloLogger;
import com.pridalio.android.paycologin.util.AppInfoUtils;

import org.apache.http.entity.StringEntity;

public class NeloApi extends BaseApi {

    private static final String apiLogTag = NeloApi.class.getSimpleName();

    /**
     * 에러로그 전송
     */
    public static void sendErrorLog(String projectName, String bodyText, ApiCallbackString callback) {
        JsonObject jbody = new JsonObject();
        // The collector project depends only on whether the configured environment is REAL. The
        // projectName argument goes into the body prefix instead.
        jbody.addProperty("projectName", PaycoLoginConfig.getEnvType() == EnvType.REAL ? "paycoid_android" : "paycoid_android_dev");
        jbody.addProperty("projectVersion", "1.2.1");
        // For service provider code SP01, projectName Auth and bodyText timeout, the body becomes
        // "[SP01|Auth]timeout".
        jbody.addProperty("body", String.format("[%s|%s]%s", PaycoLoginConfig.getServiceProviderCode(), projectName, bodyText));
        jbody.addProperty("host", AppInfoUtils.getDefaultUserAgentByURLConnection());
        try {
            StringEntity entity = new StringEntity(jbody.toString(), "UTF-8");
            callback.header("Content-Type", "application/json");
            callback.param("%entity", entity);
            getQuery().apiByString(1, "http://log-collector.example/_store", callback);
        } catch(Exception pe) {
            // A failure is logged locally and also passed to NeloLogger.error, which calls back
            // into this method.
            Logger.e(apiLogTag, pe.getMessage());
            NeloLogger.error(apiLogTag, pe.getMessage());
        }
    }
}
