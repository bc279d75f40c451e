package com.veltevik.api.okhttp;

import com.squareup.okhttp.HttpUrl;

public class GetCategoriesAll extends OkHttpRequest {

    @Override
    protected com.squareup.okhttp.Request onCreateRequest() {
        // The host is getConfig().getHostWithDomain(), so it follows whichever config
        // OkHttpRequest captured when the class loaded.
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(getConfig().getHostWithDomain())
                .addPathSegment("v2")
                .addPathSegment("categories")
                .addPathSegment("all")
                .build();

        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(httpUrl)
                .addHeader(Header.platformHeader, "ad")
                .addHeader(Header.versionHeader, getConfig().getAppVersion())
                .build();

        return request;
    }

}
