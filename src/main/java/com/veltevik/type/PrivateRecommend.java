/*
 * Recommended deal groups read from JSON, plus two checks that look for at least one group holding
 * a deal.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivateRecommend {

    /** 추천 상품. */
    public List<DealGroup> lists;

    /**
     * Applies the same rule as hasDeal, but returns the full list when it passes and null
     * otherwise.
     */
    public List<DealGroup> getLists() {
        if (lists == null || lists.size() <= 0) {
            return null;
        }
        boolean flag = false;
        for (DealGroup dealGroup : lists) {
            if(dealGroup.deals != null && dealGroup.deals.size() > 0) {
                flag = true;
                break;
            }
        }
        return (flag) ? lists : null;
    }

    /**
     * True as soon as one group has a non-empty deals list; a null or empty lists field gives
     * false.
     */
    public boolean hasDeal() {
        if (lists == null || lists.size() <= 0) {
            return false;
        }
        for (DealGroup dealGroup : lists) {
            if (dealGroup.deals != null && dealGroup.deals.size() > 0) {
                return true;
            }
        }
        return false;
    }
}
