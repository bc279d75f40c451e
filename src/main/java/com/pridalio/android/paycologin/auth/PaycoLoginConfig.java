/*
 * Keeps the app's PAYCO settings in static fields that other SDK classes read, such as
 * PaycoLoginNavigator when it builds its query parameters.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.EnvType;
import com.pridalio.android.paycologin.LangType;

/** The app's registration with PAYCO: service provider code, client id, app name, language and zone. */
public class PaycoLoginConfig {
    /**
     * There are only getters, so these starting values are what the getters return: Korean pages
     * in the REAL zone.
     */
    private static String serviceProviderCode = "FRIENDS";
    private static String clientId = "";
    private static String appName = "";
    private static LangType langType = LangType.KOREAN;
    private static EnvType envType = EnvType.REAL;

    public static String getServiceProviderCode() { return serviceProviderCode; }
    public static String getClientId() { return clientId; }
    public static String getAppName() { return appName; }
    public static LangType getLangType() { return langType; }
    public static EnvType getEnvType() { return envType; }
}
