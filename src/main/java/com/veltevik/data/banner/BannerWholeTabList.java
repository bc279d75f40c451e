/*
 * Wraps the JSON "data" array of whole-tab banners; the getter returns the list exactly as Jackson
 * set it.
 */
package com.veltevik.data.banner;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BannerWholeTabList {
    @JsonProperty("data")
    private List<BannerWholeTabData> mBannerList;

    public List<BannerWholeTabData> getBannerDataList() {
        return mBannerList;
    }
}
