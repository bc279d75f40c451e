/*
 * Holds one deal plan as read by Jackson: a title, a list of deal items, an intro image address
 * and a count, each taken from the matching JSON property and exposed through read-only getters.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.supermart.data.model.MartDealItem;

import java.util.List;

public class MartPlanDealList {
    @JsonProperty("planTitle")
    private String title;

    @JsonProperty("dealList")
    private List<MartDealItem> deals;

    @JsonProperty("introImageUrl")
    private String imageUrl;

    @JsonProperty("count")
    private int count;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public List<MartDealItem> getDeals() {
        return deals;
    }

    public String getTitle() {
        return title;
    }
}
