/*
 * Holds one group of deals on a home tab, with optional shortcuts, recommended categories,
 * category serials and a display count. create builds a group with an empty, non-null deals list.
 * The default constructor and JSON leave deals null when absent, which hasDeal treats as empty.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TodayHomeDataListsGroup {

    public String alias;
    public String type;
    public String list_type;
    public List<Deal> deals;
    public TodayItem item;
    public int id;
    public String title;
    public String image;
    public int index;
    public int count;
    public List<Shortcut> shortcuts;
    public List<RecommendCategory> recommend_cat;
    public int cat_srl_second;
    public int cat_srl_third;
    public int cat_srl_fourth;
    public String gender;
    public int plan_srl;

    public static TodayHomeDataListsGroup create(String title, String alias, String list_type) {
        TodayHomeDataListsGroup group = new TodayHomeDataListsGroup();
        group.title = title;
        group.alias = alias;
        group.list_type = list_type;
        group.deals = new ArrayList<>();
        return group;
    }

    public boolean hasDeal() {
        return deals != null && !deals.isEmpty();
    }

    public boolean hasShortcut() {
        return shortcuts != null && !shortcuts.isEmpty();
    }

    /**
     * Uses the count field, not deals.size(); with count 12 the text is "총 12개".
     */
    public String getDealCountDisplay() {
        return getDealCountDisplay("총 ", "개");
    }

    /**
     * Concatenates without spacing, so any space must sit in prefix or postfix; a null prefix
     * prints as null.
     */
    public String getDealCountDisplay(String prefix, String postfix) {
        return prefix + count + postfix;
    }
}
