package com.veltevik.api.config;

import android.text.TextUtils;

/**
 * The servers the app talks to: the gateway (getApiConfig) and the mobile API (getMapiConfig).
 * The splash sets them from its launch settings; until then the real servers are used.
 */
public class ApiConfiguration {
    public static final String DEFAULT_MAPI_HOST = "mapi.shop.example";
    public static final String DEFAULT_MAPI_VERSION = "v3.9.2";

    private static final ApiConfiguration instance = new ApiConfiguration();

    private Config apiConfig = new GatewayConfiguration(Config.Gateway.REAL.name(), "");
    private Config mapiConfig = new MapiConfig(DEFAULT_MAPI_HOST, DEFAULT_MAPI_VERSION);
    private String launchPath;
    private String advertisingId;

    public static ApiConfiguration getInstance() {
        return instance;
    }

    /**
     * Points the gateway at the environment named by gatewayType (REAL, DEV, QA, ...). Any other
     * non-empty value is taken as the host itself, such as a developer's own server.
     */
    public void createApiConfig(String gatewayType) {
        if (TextUtils.isEmpty(gatewayType)) {
            return;
        }
        apiConfig = new GatewayConfiguration(gatewayType, "");
    }

    /** Points the mobile API at host, with path as its version prefix; empty values keep the defaults. */
    public void createMapiConfig(String host, String path) {
        mapiConfig = new MapiConfig(TextUtils.isEmpty(host) ? DEFAULT_MAPI_HOST : host,
                TextUtils.isEmpty(path) ? DEFAULT_MAPI_VERSION : path);
    }

    public Config getApiConfig() {
        return apiConfig;
    }

    public Config getGatewayConfig() {
        return apiConfig;
    }

    public Config getMapiConfig() {
        return mapiConfig;
    }

    /** The configuration for an API of this type: PHP APIs go to the mobile API, the rest to the gateway. */
    public Config getConfig(ApiType type) {
        return type == ApiType.PHP ? mapiConfig : apiConfig;
    }

    public String getLaunchPath() {
        return launchPath;
    }

    public void setLaunchPath(String launchPath) {
        this.launchPath = launchPath;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    private static class MapiConfig extends HostConfig {
        private final String version;

        MapiConfig(String host, String version) {
            super(host, ApiType.PHP, "");
            this.version = version;
        }

        @Override
        public String getApiVersion() {
            return version;
        }
    }

    private static class HostConfig extends Config {
        private final String host;
        private final ApiType type;
        private final String domain;

        HostConfig(String host, ApiType type, String domain) {
            this.host = host;
            this.type = type;
            this.domain = domain;
        }

        @Override
        public String getHost() {
            return host;
        }

        @Override
        public String getDomain() {
            return domain;
        }

        @Override
        public ApiType getType() {
            return type;
        }
    }
}
