/*
 * SOHO home sections read from JSON: a recommend list, plan and today-hot deal groups, and
 * categories. Each has check tests one section for content, and isEmpty combines all four.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 인테리어 SOHO 홈 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoHome {

    @JsonProperty("recommend")
    public List<SohoRecommend> recommend;

    @JsonProperty("plan")
    public DealGroup plan;

    @JsonProperty("todayhot")
    public DealGroup todayhot;

    @JsonProperty("category")
    public List<SohoCategory> categories;

    public boolean hasRecommend() {
        return (recommend != null) && (recommend.size() > 0);
    }

    public boolean hasTodayHot() {
        // A group only counts when its deals list exists and has at least one entry.
        return (todayhot != null) && (todayhot.deals != null) && (todayhot.deals.size() > 0);
    }

    public boolean hasPlanDeal() {
        return (plan != null) && (plan.deals != null) && (plan.deals.size() > 0);
    }

    public boolean hasCategory() {
        return (categories != null) && !categories.isEmpty();
    }

    /**
     * True only when all four sections are empty; for example, no recommend and a plan with 0
     * deals but one category gives false.
     */
    public boolean isEmpty() {
        return !hasRecommend() && !hasPlanDeal() && !hasTodayHot() && !hasCategory();
    }

    /**
     * The categories list is not included in the text.
     */
    @Override
    public String toString() {
        return "SohoHome{" +
            "recommend=" + recommend +
            ", plan=" + plan +
            ", todayhot=" + todayhot +
            '}';
    }
}
