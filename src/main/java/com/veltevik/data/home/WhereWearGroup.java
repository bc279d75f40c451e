/*
 * Holds the where-to-wear items from the JSON key data, with a factory for a sample list.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class WhereWearGroup {
    @JsonProperty("data")
    private List<WhereWearData> mList;

    public List<WhereWearData> getList() {
        return mList;
    }

    public void setList(List<WhereWearData> list) {
        mList = list;
    }

    /**
     * Fills five items, each a new WhereWearData.getMockUpData object with identical values, so
     * all five look alike but are distinct instances.
     */
    public static WhereWearGroup getMockUpData() {
        WhereWearGroup whereWearGroup = new WhereWearGroup();
        {
            List<WhereWearData> list = new ArrayList<WhereWearData>();
            for (int i = 0; i < 5; ++i) {
                list.add(WhereWearData.getMockUpData());
            }
            whereWearGroup.setList(list);
        }
        return whereWearGroup;
    }
}
