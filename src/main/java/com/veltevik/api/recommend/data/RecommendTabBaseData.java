package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One item of the recommend tab. Subclasses carry the fields of their own view types; order is
 * 1-based as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabBaseData {

    @JsonProperty("alias")
    private String alias;

    @JsonProperty("itemNo")
    private int itemNo;

    @JsonProperty("landingType")
    private String landingType;

    @JsonProperty("viewType")
    private String viewType;

    @JsonProperty("order")
    private int order;

    private String parentType;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public int getOrder() {
        return order;
    }

    public int getRealOrder() {
        return order - 1;
    }
}
