/*
 * Holds global API settings as static fields: a host prefix and domain, an environment type code,
 * and the active host name and path prefix. The defaults are built from the MAPI fields at class
 * load, so declaration order matters, and setEnvironment overrides them while switching the debug
 * flag.
 */
package com.veltevik.rest;

import android.text.TextUtils;

import com.veltevik.Tmon;

public class ApiEnvironment {

    public static String API_HOST = "api";
    public static String API_DOMAIN = "shop.example";
    public static String API_TYPE = "real";

    public static String MAPI_HOST = "mapi";
    public static String MAPI_DOMAIN = "shop.example";
    public static String MAPI_VERSION = "v3.9.2";

    public static String DEFAULT_API_HOST_NAME = MAPI_HOST + "." + MAPI_DOMAIN;
    public static String DEFAULT_API_PATH_PREFIX = MAPI_VERSION;

    public static String API_HOST_NAME = DEFAULT_API_HOST_NAME;
    public static String API_PATH_PREFIX = DEFAULT_API_PATH_PREFIX;

    static {
        // With "real" this leaves API_TYPE null at class load.
        setJavaApiType(API_TYPE);
    }

    /**
     * Matching is case-insensitive; an unrecognised type leaves API_TYPE unchanged, and a null
     * type throws.
     */
    public static void setJavaApiType(String type) {
        if (type.equalsIgnoreCase("REAL")) {
            API_TYPE = null;
        } else if (type.equalsIgnoreCase("DEV")) {
            API_TYPE = "d";
        } else if (type.equalsIgnoreCase("QA")) {
            API_TYPE = "qa";
        } else if (type.equalsIgnoreCase("STAGE")) {
            API_TYPE = "stage";
        } else if (type.equalsIgnoreCase("PREQA1")) {
            API_TYPE = "preqa1";
        } else if (type.equalsIgnoreCase("PREQA2")) {
            API_TYPE = "preqa2";
        }
    }

    public static void setEnvironment(String host, String version) {

        // Empty or null arguments keep the current value rather than resetting to the default.
        if(!TextUtils.isEmpty(host)) {
            API_HOST_NAME = host;
        }

        if(!TextUtils.isEmpty(version)) {
            API_PATH_PREFIX = version;
        }

        // Debug turns on as soon as either value differs from its default; passing the defaults
        // back turns it off.
        if(API_HOST_NAME.equals(DEFAULT_API_HOST_NAME) && API_PATH_PREFIX.equals(DEFAULT_API_PATH_PREFIX)) {
            Tmon.API_DEBUG = false;
        } else {
            Tmon.API_DEBUG = true;
        }
    }
}
