/*
 * Wrapper whose JSON key data holds the best-shortcut deals; getDeals returns null when that key
 * is missing.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class BestShortCutDealList implements Serializable {

    @JsonProperty("data")
    private List<BestShortCutData> deals;

    public List<BestShortCutData> getDeals() {
        return deals;
    }
}
