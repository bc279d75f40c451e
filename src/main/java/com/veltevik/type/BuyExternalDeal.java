package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a deal sold on another site is bought: the site's mobile page and the parameters that go
 * with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyExternalDeal {
    /** How the page opens: WN a controlled web view, EW one with history, DW a new web view, SW a search. */
    public enum OpenType { WN, EW, DW, SW }

    @JsonProperty("openType") private OpenType openType;
    @JsonProperty("landingParams") private LandingParams landingParams;
    @JsonProperty("mobileUrl") private String mobileUrl;
    @JsonProperty("searchParams") private String searchParams;

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getSearchParams() {
        return searchParams;
    }

    public OpenType getOpenType() {
        return openType;
    }

    public LandingParams getLandingParams() {
        return landingParams;
    }
}
