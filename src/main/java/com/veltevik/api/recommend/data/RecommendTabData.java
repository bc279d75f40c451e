/*
 * A plain holder for the three parts of the tab. Each part is set on its own through a setter.
 * Their types match what getFirstOrderApi, sortTodaysPickData and getBrandPlanData return.
 */
package com.veltevik.api.recommend.data;

import java.util.List;

/**
 * What the recommend tab has loaded so far: the outline's items, the today's-picks containers and
 * the brand plan.
 */
public class RecommendTabData {
    /**
     * Each field is null until its setter runs, and nothing here sets them together, so readers
     * must allow for any part being missing.
     */
    private List<RecommendTabBaseData> firstSortedApis;
    private List<RecommendTabItemContainerBaseData> sortedTPList;
    private BrandPlanData brandPlanData;

    public List<RecommendTabBaseData> getFirstSortedApis() {
        return firstSortedApis;
    }

    public void setFirstSortedApis(List<RecommendTabBaseData> firstSortedApis) {
        this.firstSortedApis = firstSortedApis;
    }

    public List<RecommendTabItemContainerBaseData> getSortedTPList() {
        return sortedTPList;
    }

    public void setSortedTPList(List<RecommendTabItemContainerBaseData> sortedTPList) {
        this.sortedTPList = sortedTPList;
    }

    public BrandPlanData getBrandPlanData() {
        return brandPlanData;
    }

    public void setBrandPlanData(BrandPlanData brandPlanData) {
        this.brandPlanData = brandPlanData;
    }
}
