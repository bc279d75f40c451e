package com.veltevik.home.lotte.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category of the department store's best list: one page of its pager.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LotteDepBestCategoriesData {
    @JsonProperty("no")
    private long no;
    @JsonProperty("name")
    private String name;

    public long getNo() {
        return no;
    }

    public String getName() {
        return name;
    }
}
