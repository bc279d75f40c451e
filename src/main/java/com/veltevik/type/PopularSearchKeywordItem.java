package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One popular search keyword, with the picture shown beside it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PopularSearchKeywordItem {
    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("imageMain")
    private String imageMain;

    public String getKeyword() {
        return keyword;
    }

    public String getImageMain() {
        return imageMain;
    }
}
