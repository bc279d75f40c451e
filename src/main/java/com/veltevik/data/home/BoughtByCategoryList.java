/*
 * One category section: a title from the key name and its deals from dealList. setCategoryIndex
 * stores the section position and copies it into the cateIndex field of every deal in the current
 * list.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class BoughtByCategoryList {

    @JsonProperty("name")
    private String mTitle;

    @JsonProperty("dealList")
    private List<BoughtByCategoryData> mBoughtByCategoryDatas;

    /**
     * Section position; only setCategoryIndex writes it, and no getter reads it here.
     */
    private int categoryIndex = 0;

    public List<BoughtByCategoryData> getBoughtByCategoryList()
    {
        return mBoughtByCategoryDatas;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setBoughtByCategoryDatas(List<BoughtByCategoryData> list) {
        mBoughtByCategoryDatas = list;
    }

    /**
     * Call this after the deal list is set: deals set later through setBoughtByCategoryDatas do
     * not get the index, and with a null list only this object's field changes. For example, index
     * 2 sets cateIndex to 2 on all five mock deals.
     */
    public void setCategoryIndex(int index) {
        categoryIndex = index;
        if (mBoughtByCategoryDatas != null) {
            for (BoughtByCategoryData data : mBoughtByCategoryDatas) {
                data.cateIndex = index;
            }
        }
    }

    /**
     * Builds a sample section with a fixed title and five deals, each a new BoughtByCategoryData
     * filled by getMockUpData.
     */
    public static BoughtByCategoryList getMockData() {
        BoughtByCategoryList boughtByCategoryList = new BoughtByCategoryList();
        boughtByCategoryList.setTitle("인테리어 소품");
        {
            List<BoughtByCategoryData> list = new ArrayList<BoughtByCategoryData>();
            for (int i = 0; i < 5; ++i) {
                list.add(new BoughtByCategoryData().getMockUpData());
            }
            boughtByCategoryList.setBoughtByCategoryDatas(list);
        }
        return boughtByCategoryList;
    }
}
