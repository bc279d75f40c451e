/*
 * Posts a news request to mnews over plain HTTP on the PHP API type, adding device and app details
 * to the query string. The constructor fills a list of key/value pairs with the store name, latest
 * notice, app version, product model and OS release. The two launch setters append more pairs, and
 * getQueryParams joins all of them after the base query string.
 */
package com.veltevik.api;

import android.os.Build;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.TmonApp;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.News;
import com.veltevik.util.StoreUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetNewsApi extends PostApi<News> {


    private final String scope = "mnews";
    private List<Pair> extraParams;     // appended to the query string

    public GetNewsApi() {
        super(ApiType.PHP);
        // The list must exist before buildQueryString runs, since addExtraParam adds to it.
        extraParams = new ArrayList<>();
        buildQueryString();
    }

    private void buildQueryString() {
        addExtraParam("market", StoreUtils.getStoreName(getContext()));
        addExtraParam("latest_notice", String.valueOf(Preferences.getLatestNotice()));
        addExtraParam("latest_version", TmonApp.version);
        addExtraParam("model", Build.PRODUCT);
        addExtraParam("os_version", Build.VERSION.RELEASE);
    }

    private void addExtraParam(String key, String value) {
        extraParams.add(new Pair(key, value));
    }

    /**
     * Pairs are only appended, never replaced, so calling a setter twice sends the key twice.
     */
    public void setFirstLaunch(int firstLaunch) {
        addExtraParam("first_launch", String.valueOf(firstLaunch));
    }

    public void setFirstUpdateLaunch(int firstUpdateLaunch) {
        addExtraParam("first_update_launch", String.valueOf(firstUpdateLaunch));
    }


    @Override
    public String getQueryParams() {
        // For example, a base string a=1 plus the pair (model, X) gives a=1&model=X; pairs keep
        // their insertion order.
        StringBuilder builder = new StringBuilder(super.getQueryParams());
        for(Pair pair : extraParams) {
            builder.append("&").append(pair.first).append("=").append(pair.second);
        }

        return builder.toString();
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
    protected News getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, News.class);
    }

    @Override
    protected Api.Protocol getProtocol() {
        return Api.Protocol.HTTP;
    }
}
