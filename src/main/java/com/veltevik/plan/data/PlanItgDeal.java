package com.veltevik.plan.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a promotion's deals and the promotion's total deal count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanItgDeal {

    /** A deal of a promotion list: a plan deal, or a mart deal for a mart promotion. */
    public interface IPlanDealItem {
        long getMainDealNo();
    }

    /** A deal of a promotion; a super price promotion may show its closing-today badge. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item extends DealItem implements IPlanDealItem {
        @JsonIgnore
        public boolean enableCloseTodayBadge;
    }

    public Integer totalCount;

    /** The page this answer holds; 0 for the first page. */
    public int pageIndex;

    @JsonIgnore
    private List<IPlanDealItem> items = new ArrayList<>();

    @JsonIgnore
    public List<IPlanDealItem> getItems() {
        return items;
    }

    @JsonIgnore
    public void setItems(List<IPlanDealItem> items) {
        this.items = items;
    }

    @JsonProperty("items")
    protected void setPlanDealItems(List<Item> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
