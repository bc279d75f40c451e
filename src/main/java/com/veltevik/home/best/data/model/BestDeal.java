package com.veltevik.home.best.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.data.DealItem;

import java.util.ArrayList;

/**
 * Answer of the best deal list of one category and best tab: its deals under data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BestDeal {
    public BestDealData data;

    public BestDealData getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BestDealData {
        public ArrayList<DealItem> deals;

        public ArrayList<DealItem> getDeals() {
            return deals;
        }
    }
}
