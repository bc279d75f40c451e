/*
 * Groups three lists of favorite items parsed from "recommendedDeals", "freqBestDeals" and
 * "freqDeals"; each getter returns null when its key is absent.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MartFavoriteDataList {

    @JsonProperty("recommendedDeals")
    private List<MartFavoriteItem> recommends;

    @JsonProperty("freqBestDeals")
    private List<MartFavoriteItem> best;

    @JsonProperty("freqDeals")
    private List<MartFavoriteItem> deals;

    public List<MartFavoriteItem> getRecommends() {
        return recommends;
    }

    public List<MartFavoriteItem> getBest() {
        return best;
    }

    public List<MartFavoriteItem> getDeals() {
        return deals;
    }

}
