/*
 * Posts a logout to "mauth/logout" using the version from the shared config. The body carries no
 * parameter unless push is enabled.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;

import java.io.IOException;

public class PostLogoutApi extends PostApi<Void> {

    public PostLogoutApi() {
        super(ApiType.PHP);

        // The push key is added only if push is enabled when the request is constructed, and it is
        // read just once.
        if (Preferences.isPushEnabled()) {
            addParams("push_key", Preferences.getPushKey());
        }
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected Void getResponse(String response, ObjectMapper mapper) throws IOException {
        // The reply body is ignored and null is returned for every response, so callers get no
        // data back.
        return null;
    }

    private final String scope = "mauth/logout";
}
