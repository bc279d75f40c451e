/*
 * Holds one page of picked deals read by Jackson: a more-pages flag, a count, a remaining-time
 * text and the deal list. toString builds a single descriptive line from these.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MartSuperPickList {
    @JsonProperty("hasMore")
    private boolean hasMore;

    @JsonProperty("count")
    private int count;

    @JsonProperty("remainingTime")
    private String remainingTime;

    @JsonProperty("list")
    private List<MartDealData> deals;

    public boolean hasMore() {
        return hasMore;
    }

    public int getCount() {
        return count;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public List<MartDealData> getDeals() {
        return deals;
    }

    /**
     * Covers both a null and an empty list, and toString relies on this check before it reads the
     * list size.
     */
    public boolean hasDeals() {
        return deals != null && !deals.isEmpty();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        String seperator = "";

        sb.append("Count: ").append(getCount()).append(", ");
        sb.append("Remaining Time: ").append(getRemainingTime()).append(", ");

        if (hasDeals()) {
            sb.append("Deal list size: ").append(getDeals().size()).append(", \n");
            // The separator starts as the opening bracket and becomes a comma after the first
            // deal, so two deals A and B print as [A, B].
            seperator = "[";

            for (MartDealData deal : getDeals()) {
                sb.append(seperator).append(deal.toString());
                seperator = ", ";
            }

            sb.append("]");
        } else {
            sb.append("Deal is empty!");
        }

        return sb.toString();
    };
}
