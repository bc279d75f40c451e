/*
 * Groups three deal lists from one JSON reply: freqDeals as MartFavoriteData, and freqBestDeals
 * and recommendedDeals as MartDealData. The getters return the lists as parsed.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MartFavoriteDataList {

    @JsonProperty("freqDeals")
    private List<MartFavoriteData> deals;

    @JsonProperty("freqBestDeals")
    private List<MartDealData> best;

    @JsonProperty("recommendedDeals")
    private List<MartDealData> recommends;


    public List<MartFavoriteData> getDeals() {
        return deals;
    }

    public List<MartDealData> getRecommends() {
        return recommends;
    }

    public List<MartDealData> getBest() {
        return best;
    }
}
