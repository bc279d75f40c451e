/*
 * Requests the splash list from mnews/getSplashList as a GET on the PHP API type, with the version
 * from config. setWidth and setHeight send the wanted dimensions as decimal strings, and the reply
 * is mapped to Splash.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.Splash;

import java.io.IOException;

public class GetSplashListApi extends GetApi<Splash> {

    public GetSplashListApi() {
        super(ApiType.PHP);
    }

    public void setWidth(int width) {
        // For example, a width of 1080 is sent as the string 1080.
        addParams("width", String.valueOf(width));
    }

    public void setHeight(int height) {
        addParams("height", String.valueOf(height));
    }

    @Override
    protected String getApiScope() {
        return "mnews/getSplashList";
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected Splash getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, Splash.class);
    }
}
