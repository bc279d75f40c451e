package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

/**
 * The sold counts of deals, by deal number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealBuyCount {
    public HashMap<String, Integer> buy_count;

    /** The count sold of the deal, 0 when it isn't answered. */
    public int getDealBuyCount(long dealId) {
        if (buy_count == null) {
            return 0;
        }
        Integer count = buy_count.get(String.valueOf(dealId));
        return count == null ? 0 : count;
    }
}
