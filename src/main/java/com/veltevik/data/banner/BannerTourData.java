/*
 * Holds one tour banner read from JSON by Jackson, each field filled from the key named in its
 * annotation; the getters return those strings unchanged, with no parsing or type mapping, and a
 * key missing from the JSON leaves its field null.
 */
package com.veltevik.data.banner;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerTourData {
    @JsonProperty("tripType")
    private String mTripType;

    @JsonProperty("bannerType")
    private String mBannerType;

    @JsonProperty("bannerImage")
    private String mImageUrl;

    @JsonProperty("linkType")
    private String mLinkType;

    @JsonProperty("linkContent")
    private String mLinkContent;

    @JsonProperty("optionParams")
    private String mOptionParams;

    public String getTripType() {
        return mTripType;
    }

    public String getBannerType() {
        return mBannerType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLinkType() {
        return mLinkType;
    }

    public String getLinkContent() {
        return mLinkContent;
    }

    public String getOptionParams() {
        return mOptionParams;
    }
}
