/*
 * Jackson model of the whole-tab banner answer; unknown fields are ignored.
 */
package com.veltevik.category.categorylist.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The whole-tab banners of a category list ("data").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerWholeTabList {
    @JsonProperty("data")
    private List<BannerWholeTabData> mBannerList;

    /**
     * Null when the answer has no "data" array.
     */
    public List<BannerWholeTabData> getBannerDataList() {
        return mBannerList;
    }
}
