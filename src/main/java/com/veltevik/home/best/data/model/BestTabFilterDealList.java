/*
 * Jackson-mapped block of a best-deal list: alias, list type, title, footer and best-flag
 * switches, plus its deals under the bestTabDealList key. Only getters are offered, so the values
 * come solely from deserialization.
 */
package com.veltevik.home.best.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.util.ListUtils;

import java.util.List;

/**
 * <pre>
 * "alias": "bestDealFilter",
 "listType": "BEST_DEAL_FILTER",
 "title": "카테고리별 베스트X",
 "footer": true,
 "useBestFlag": true,
 "bestTabDealList":
 </pre>
 *
 */
public class BestTabFilterDealList {

    @JsonProperty(value="alias")
    private String alias;
    @JsonProperty(value="listType")
    private String listType;
    @JsonProperty(value="title")
    private String title;
    @JsonProperty(value="footer")
    private boolean isFooter;
    @JsonProperty(value="useBestFlag")
    private boolean isUseBestFlag;
    /**
     * Stays null when the JSON lacks the bestTabDealList key.
     */
    @JsonProperty(value="bestTabDealList")
    private List<BestTabFilterDealData> deals;

    public String getAlias() {
        return alias;
    }

    public List<BestTabFilterDealData> getDeals() {
        return deals;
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

    @Override
    public String toString() {
        // Stays null for an empty deal list, so the output shows NULL. Otherwise each deal is
        // followed by a comma and a newline, so two deals give "d1, \nd2, \n".
        StringBuilder str = null;

        if (!ListUtils.isEmpty(deals)){
            str = new StringBuilder();
            for (BestTabFilterDealData deal : deals){
                str.append(deal + ", \n");
            }
        }

        return "BestTabFilterDealList{" +
                "alias='" + alias + '\'' +
                ", listType='" + listType + '\'' +
                ", title='" + title + '\'' +
                ", isFooter=" + isFooter +
                ", isUseBestFlag=" + isUseBestFlag +
                ", deals=" + (str != null ? str.toString() : "NULL") +
                '}';
    }

}
