package com.pridalio.android.paycologin.env;

/** Where the API calls go: the zone's API gateway, or the host that the system property paycologin.api.host names. */
public class UrlManager {
    public static String getApiGatewayBaseUrl() {
        return System.getProperty("paycologin.api.host", ServerUrl.getServerUrl().getApiHost());
    }
}
