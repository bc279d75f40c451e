package com.veltevik.plan.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.supermart.data.model.MartDealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a mart promotion's deals: its items are mart deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MartPlanItgDeal extends PlanItgDeal {

    /** A mart deal of a mart promotion. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item extends MartDealItem implements IPlanDealItem {
    }

    /** The items of a mart promotion are read as mart deals instead. */
    @JsonIgnore
    @Override
    protected void setPlanDealItems(List<PlanItgDeal.Item> items) {
        setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    @JsonProperty("items")
    void setMartDealItems(List<Item> items) {
        setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }
}
