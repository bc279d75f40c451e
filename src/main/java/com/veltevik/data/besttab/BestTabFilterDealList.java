/*
 * Holds one titled block of best-tab deals read from JSON, with its display flags and the deal
 * list; toString builds a readable dump of the block and every deal.
 */
package com.veltevik.data.besttab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.util.ListUtils;

import java.util.List;

public class BestTabFilterDealList {
    @JsonProperty("listType")
    private String listType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("footer")
    private boolean isFooter;
    @JsonProperty("useBestFlag")
    private boolean isUseBestFlag;
    /**
     * Read from "bestTabDealList" and null if the key is absent; getDeals returns this same list
     * object, so changes through it alter this block.
     */
    @JsonProperty("bestTabDealList")
    private List<BestTabFilterDealData> deals;

    public String getAlias() {
        return alias;
    }

    public String getListType() {
        return listType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public boolean isUseBestFlag() {
        return isUseBestFlag;
    }

    public List<BestTabFilterDealData> getDeals() {
        return deals;
    }

    @Override
    public String toString() {
        // The text starts as "NULL" and is replaced by the deals when there are any. A null or empty
        // list prints only NULL; a filled one prints only the deals.
        String value = "NULL";
        if(!ListUtils.isEmpty(deals)) {
            value = "";
            for(BestTabFilterDealData deal : deals) {
                // Each deal is followed by a comma, a space and a line break, so two deals A and B
                // print as A, line break, B, line break, with a trailing separator.
                value += deal + ", \n";
            }
        }

        // Fields print in the order alias, listType, title, then the two flags, with the deal text
        // last.
        return "BestTabFilterDealList{" +
                "alias='" + alias + '\'' +
                ", listType='" + listType + '\'' +
                ", title='" + title + '\'' +
                ", isFooter=" + isFooter +
                ", isUseBestFlag=" + isUseBestFlag +
                ", deals=" + value +
                '}';
    }
}
