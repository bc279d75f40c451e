/*
 * Holds the home tab definitions, the per-tab content list and a tab hash read from JSON.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TodayHomeDataLayout {

    public HomeTabs tabs;
    public List<TodayHomeData> home;
    public String tab_hash;

    public boolean isEmpty() {
        return home == null ? true : home.isEmpty();
    }

    /**
     * Reads home directly, so home must be non-null; check isEmpty first, which treats null as
     * empty.
     */
    public int size() {
        return home.size();
    }

    @Override
    public String toString() {
        return "TodayHomeDataLayout{" +
                "tabs=" + tabs +
                ", home=" + home +
                ", tab_hash='" + tab_hash + '\'' +
                '}';
    }
}
