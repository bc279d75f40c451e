package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * What a detail request of the recommend tab needs: the area's type, its order on the tab, the
 * category it is for and whether it has contents of its own to load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendMandatoryData {
    @JsonProperty("type")
    private String type;

    @JsonProperty("order")
    private int order;

    @JsonProperty("categoryNo")
    private String categoryNo;

    @JsonProperty("contents")
    private List<Object> contents;

    @JsonIgnore
    private String parentType;

    public String getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public boolean hasContents() {
        return contents != null && !contents.isEmpty();
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }
}
