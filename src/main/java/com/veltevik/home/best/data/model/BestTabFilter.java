/*
 * Jackson-mapped filter entry for a best-deal tab, read from the filterName, filterNumber,
 * filterColor, filterImage and isSelected keys. The static helpers search a list of these by
 * filter number.
 */
package com.veltevik.home.best.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.util.ListUtils;

import java.util.List;

public class BestTabFilter {

    @JsonProperty(value="filterName")
    private String name;
    @JsonProperty(value="filterNumber")
    private int number;
    @JsonProperty(value="filterColor")
    private String color;
    @JsonProperty(value="filterImage")
    private String imageUrl;

    /**
     * Set only by deserialization, since the class has no setters.
     */
    @JsonProperty(value="isSelected")
    private boolean isSelected;


    /**
     * Scans linearly for an entry whose number equals filterNumber; an empty list yields false.
     */
    public static boolean containsFilter(List<BestTabFilter> bestTabFilterList, int filterNumber){
        if (ListUtils.isEmpty(bestTabFilterList)){
            return false;
        }

        for (BestTabFilter filter : bestTabFilterList){
            if (filter.getNumber() == filterNumber){
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first entry whose number matches, or null. The value -1 means take the first
     * entry. For numbers 3 and 7, -1 gives 3, 7 gives 7 and 9 gives null.
     */
    public static BestTabFilter getSelectedFilter(List<BestTabFilter> bestTabFilters, int selectedFilterNumber){

        if (ListUtils.isEmpty(bestTabFilters)){
            return null;
        }

        for (BestTabFilter filter : bestTabFilters){

            if (selectedFilterNumber == -1){
                return filter;
            }

            if (filter.getNumber() == selectedFilterNumber){
                return filter;
            }
        }

        return null;
    }

    public String getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return "FilterName: " + name + ", FilterNumber: " + number + ", FilterColor: " + color + ", FilterImageURL: " + imageUrl + ", isSelected: " + isSelected;
    }
}
