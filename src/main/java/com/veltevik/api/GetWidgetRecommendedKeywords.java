/*
 * Sends a JAVA-type GET request to "widget/cards" (v1, HTTPS) and turns the JSON reply into a
 * WidgetRecommendedKeywords, which goes through setBitmapFromUrl before it is returned. The
 * constructor adds no token, so callers add it through setAccessToken before sending.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.WidgetRecommendedKeywords;

import java.io.IOException;

public class GetWidgetRecommendedKeywords extends GetApi<WidgetRecommendedKeywords> {
    private final String scope = "widget/cards";
    private final String version = "v1";
    final String accessTokenKey = "accessToken";

    public GetWidgetRecommendedKeywords() {
        super(ApiType.JAVA);
    }

    /**
     * Without this call the request carries no accessToken parameter at all.
     */
    public void setAccessToken(String accessToken) {
        addParams(accessTokenKey, accessToken);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    @Override
    protected WidgetRecommendedKeywords getResponse(String response, ObjectMapper mapper) throws IOException {
        // The value returned is what setBitmapFromUrl returns on the parsed object, so whatever
        // that call does happens as part of response parsing.
        return unmarshall(response, mapper, WidgetRecommendedKeywords.class).setBitmapFromUrl();
    }
}
