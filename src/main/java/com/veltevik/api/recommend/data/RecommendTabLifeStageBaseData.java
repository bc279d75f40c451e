/*
 * Jackson model for one life-stage entry of the recommend tab. Item number, view info, landing
 * type, order and view type come from the JSON. alias and parentType are public fields set
 * afterwards through the setters, for example by RecommendTabLifeStageData.setParentType.
 */
package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.recommend.data.QnaData;

import java.util.List;

public class RecommendTabLifeStageBaseData extends RecommendTabBaseData {
    @JsonProperty("itemNo")
    private int itemNo;
    @JsonProperty("viewInfo")
    private List<QnaData> viewInfo;

    @JsonProperty("landingType")
    private String landingType;

    @JsonProperty("order")
    private int order;
    /**
     * No JsonProperty is given here, so this value is normally filled in through setAlias.
     */
    public String alias;

    public String parentType;

    /**
     * Filled from JSON, but setViewType can replace it after parsing.
     */
    @JsonProperty("viewType")
    private String viewType;

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public int getItemNo() {
        return itemNo;
    }

    @Override
    public String getLandingType() {
        return landingType;
    }

    public List<QnaData> getLifeStageViewInfo() {
        return viewInfo;
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getParentType() {
        return parentType;
    }

    @Override
    public void setParentType(String parentType) {
        this.parentType = parentType;
    }


    @Override
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getViewType() {
        return viewType;
    }


    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getRealOrder(){
        // Converts the one-based order from the reply into a zero-based position. For example,
        // order 3 gives 2, and a missing order (0) gives -1.
        return order-1;
    }


}
