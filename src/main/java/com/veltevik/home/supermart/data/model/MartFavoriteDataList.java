package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Favorites data; each list stays null when its key is absent, so check before iterating.
 */
public class MartFavoriteDataList {

    @JsonProperty("recommendedDeals")
    private List<MartDealItem> recommends;

    @JsonProperty("freqBestDeals")
    private List<MartDealItem> best;

    @JsonProperty("freqDeals")
    private List<MartFavoriteItem> deals;

    public List<MartDealItem> getRecommends() {
        return recommends;
    }

    public List<MartDealItem> getBest() {
        return best;
    }

    public List<MartFavoriteItem> getDeals() {
        return deals;
    }

}
