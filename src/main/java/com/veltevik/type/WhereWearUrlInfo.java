/*
 * Holds the seven URL format templates deserialized from snake_case JSON keys; WWUrlInfo reads
 * them through the getters and fills in host suffixes.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WhereWearUrlInfo {
    @JsonProperty("main_url")
    private String mainUrl;

    @JsonProperty("brand_url")
    private String brandUrl;

    @JsonProperty("ticket3_url")
    private String ticket3Url;

    @JsonProperty("category_url")
    private String categoryUrl;

    @JsonProperty("delivery_url")
    private String deliveryUrl;

    @JsonProperty("shoppingbag_url")
    private String shoppingbagUrl;

    @JsonProperty("search_url")
    private String searchUrl;

    public String getMainUrl() {
        return mainUrl;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getTicket3Url() {
        return ticket3Url;
    }

    public String getCategoryUrl() {
        // Java's Formatter has no %lu conversion and would throw on it, so it is rewritten to %d
        // before use: "%s/%lu" becomes "%s/%d". A null template is returned as null.
        return categoryUrl != null? categoryUrl.replace("%lu", "%d") : categoryUrl;
    }

    public String getDeliveryUrl() {
        return deliveryUrl;
    }

    public String getShoppingbagUrl() {
        return shoppingbagUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public boolean isEmpty() {
        // Returns false as soon as any of mainUrl, brandUrl, ticket3Url, categoryUrl, deliveryUrl
        // or shoppingbagUrl is non-empty; searchUrl is not part of the check, so an object holding
        // only a search URL counts as empty.
        if (!TextUtils.isEmpty(mainUrl) || !TextUtils.isEmpty(brandUrl)
                || !TextUtils.isEmpty(ticket3Url) || !TextUtils.isEmpty(categoryUrl)
                || !TextUtils.isEmpty(deliveryUrl) || !TextUtils.isEmpty(shoppingbagUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "WhereWearUrlInfo{" +
                "mainUrl='" + mainUrl + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", ticket3Url='" + ticket3Url + '\'' +
                ", categoryUrl='" + categoryUrl + '\'' +
                ", deliveryUrl='" + deliveryUrl + '\'' +
                ", shoppingbagUrl='" + shoppingbagUrl + '\'' +
                '}';
    }
}
