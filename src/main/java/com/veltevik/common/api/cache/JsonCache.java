package com.veltevik.common.api.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One cached response body, stored under its url without query params.
 */
public class JsonCache extends RealmObject {

    @PrimaryKey
    private String url;

    private String json;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
