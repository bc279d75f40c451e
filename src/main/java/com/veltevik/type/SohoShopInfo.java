/*
 * Holds a shop section read from JSON; getDeals returns its item list only when that list has
 * entries.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShopInfo {
    public String alias;
    public String list_type;
    public String parent_alias;
    public List<SohoItem> item;
    public boolean footer;

    public List<SohoItem> getDeals() {
        // Maps an empty list to null, so callers test a single null case.
        return (item == null || item.size() <= 0) ? null : item;
    }
}
