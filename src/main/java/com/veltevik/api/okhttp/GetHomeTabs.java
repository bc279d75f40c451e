package com.veltevik.api.okhttp;

import com.squareup.okhttp.HttpUrl;

public class GetHomeTabs extends OkHttpRequest {


    @Override
    protected com.squareup.okhttp.Request onCreateRequest() {
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(getConfig().getHostWithDomain())
                .addPathSegment("v2")
                .addPathSegment("home")
                .addPathSegment("tabs")
                .build();

        // Same platform and version headers as the other OkHttp requests.
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(httpUrl)
                .addHeader(Header.platformHeader, "ad")
                .addHeader(Header.versionHeader, getConfig().getAppVersion())
                .build();

        return request;
    }

}
