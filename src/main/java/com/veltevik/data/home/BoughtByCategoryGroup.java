/*
 * Top-level holder for bought-by-category sections read from the JSON key data, with a factory
 * that builds sample sections so they can be shown without a response.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class BoughtByCategoryGroup {
    @JsonProperty("data")
    private List<BoughtByCategoryList> mList;

    public List<BoughtByCategoryList> getList() {
        return mList;
    }

    public void setList(List<BoughtByCategoryList> list) {
        mList = list;
    }

    /**
     * Each of the three entries is a separate BoughtByCategoryList.getMockData result, so the
     * sample has 3 sections of 5 deals each, 15 deal objects in all.
     */
    public static BoughtByCategoryGroup getMockUpData() {
        BoughtByCategoryGroup boughtByCategoryGroup = new BoughtByCategoryGroup();
        List<BoughtByCategoryList> list = new ArrayList<BoughtByCategoryList>();
        for (int i = 0; i < 3; ++i) {
            list.add(BoughtByCategoryList.getMockData());
        }
        boughtByCategoryGroup.setList(list);
        return boughtByCategoryGroup;
    }
}
