/*
 * Wraps the JSON "data" array of tour banners; the getter returns the list exactly as Jackson set
 * it.
 */
package com.veltevik.data.banner;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BannerTourList {
    @JsonProperty("data")
    private List<BannerTourData> mBannerList;

    public List<BannerTourData> getBannerDataList() {
        return mBannerList;
    }
}
