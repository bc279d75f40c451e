/*
 * Maps the JSON dealList array to a private list of DealItem, reached only through getList, which
 * returns null when the key is absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelateDealList {
    @JsonProperty("dealList")
    private List<DealItem> mList;

    public List<DealItem> getList() {
        return mList;
    }
}
