/*
 * Jackson model of the tour banner answer; unknown fields are ignored.
 */
package com.veltevik.category.categorylist.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The tour banners of a category list ("data").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerTourList {
    @JsonProperty("data")
    private List<CategoryTourBanner> mBannerList;

    /**
     * Null when the answer has no "data" array.
     */
    public List<CategoryTourBanner> getBannerDataList() {
        return mBannerList;
    }
}
