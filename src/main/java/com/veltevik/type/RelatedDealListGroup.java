/*
 * Response wrapper that inherits _result, error and dormancyToken from TmonType and maps the JSON
 * data object to a RelateDealList; toString appends the parent's toString.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedDealListGroup extends TmonType {
    @JsonProperty("data")
    private RelateDealList mDealList;

    public RelateDealList getDealList() {
        return mDealList;
    }

    @Override
    public String toString() {
        return "RelatedDealListGroup{" +
                "lists =" + mDealList +
                "} " + super.toString();
    }
}
