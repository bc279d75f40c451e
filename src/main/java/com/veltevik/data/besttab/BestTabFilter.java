/*
 * Holds one filter of the best tab as read from JSON, plus two static helpers that search a filter
 * list by number. containsFilter answers whether a number is present, while getSelectedFilter
 * returns the matching filter itself.
 */
package com.veltevik.data.besttab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.util.ListUtils;

import java.util.List;

public class BestTabFilter {
    @JsonProperty("filterName")
    private String name;
    @JsonProperty("filterNumber")
    private int number;
    @JsonProperty("filterColor")
    private String color;
    @JsonProperty("filterImage")
    private String imageUrl;
    @JsonProperty("isSelected")
    private boolean isSelected;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return "FilterName: " + name +
                ", FilterNumber: " + number +
                ", FilterColor: " + color +
                ", FilterImageURL: " + imageUrl +
                ", isSelected: " + isSelected;
    }

    /**
     * A null or empty list gives false; otherwise the first filter with that number ends the
     * search.
     */
    public static boolean containsFilter(List<BestTabFilter> filterList, int filterNumber) {
        if(!ListUtils.isEmpty(filterList)) {
            for(BestTabFilter filter : filterList) {
                if(filter.getNumber() == filterNumber) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A filter number of -1 selects the first filter in the list.
     */
    public static BestTabFilter getSelectedFilter(List<BestTabFilter> filterList, int filterNumber) {
        if(!ListUtils.isEmpty(filterList)) {
            for(BestTabFilter filter : filterList) {
                // With numbers [3, 5], input 5 returns the second filter, -1 returns the first,
                // and 7 finds nothing.
                if(filterNumber == -1 || filter.getNumber() == filterNumber) {
                    return filter;
                }
            }

            // Reached when no filter matched; an empty or null list also returns null.
            return null;
        } else {
            return null;
        }
    }
}
