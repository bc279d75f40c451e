/*
 * JSON-bound keyword group with its count and deals.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)        
public class AlarmGroup {
    public int keyword_srl;
    public int count;
    public String keyword_name;
    public List<Deal> deals;

    /**
     * A missing list and an empty list both give null, so callers need one check.
     */
    public List<Deal> getDeals() {
        return deals!=null && deals.size()>0 ? deals : null;
    }
}
