package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a deal sold on another site is bought: the site's mobile page and the parameters that go
 * with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyExternalDeal {
    @JsonProperty("mobileUrl") private String mobileUrl;
    @JsonProperty("searchParams") private String searchParams;

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getSearchParams() {
        return searchParams;
    }
}
