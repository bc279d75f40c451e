/*
 * Jackson model of one page of deals in a seller shop response. It is filled through field
 * annotations and read only through getters, and unknown JSON keys are skipped.
 */
package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;

import java.util.List;

/**
 * A page of a seller shop's deals: the deals, the page and whether another follows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductList {
    @JsonProperty("items")
    private List<DealItem> items;

    @JsonProperty("itemCount")
    private int itemCount;

    @JsonProperty("pageIndex")
    private int pageIndex;

    @JsonProperty("totalCount")
    private int totalCount;

    /**
     * A missing hasNextPage key leaves false. Missing number keys leave 0, and a missing items key
     * leaves the list null.
     */
    @JsonProperty("hasNextPage")
    private boolean hasNextPage;

    public List<DealItem> getItems() {
        return items;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
