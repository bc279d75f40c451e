package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.veltevik.data.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the home screen, in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeTabs {
    public List<TabInfo> tabs;

    public HomeTabs() {
    }

    /** The tabs of a category's deal list: one for each child category, in order. */
    public HomeTabs(Category category) {
        tabs = new ArrayList<>();
        if (category != null && category.hasChildren()) {
            for (Category child : category.getChildren()) tabs.add(new TabInfo(child));
        }
    }

    /** The tabs as the pager's tab items. */
    public List<TabItem> getTabItem() {
        return tabs == null ? new ArrayList<TabItem>() : new ArrayList<TabItem>(tabs);
    }

    public boolean empty() {
        return tabs == null || tabs.isEmpty();
    }

    public int size() {
        return tabs == null ? 0 : tabs.size();
    }

    /** The tab at index; null outside the list. */
    public TabInfo get(int index) {
        return index >= 0 && index < size() ? tabs.get(index) : null;
    }

    public String getAlias(int index) {
        TabInfo tab = get(index);
        return tab == null ? null : tab.getAlias();
    }

    public String getTitle(int index) {
        TabInfo tab = get(index);
        return tab == null ? null : tab.getTitle();
    }

    /** The serial of the tab at index; 0 outside the list. */
    public long getSerial(int index) {
        TabInfo tab = get(index);
        return tab == null ? 0 : tab.getTabSerial();
    }

    /** The index of the tab with this alias (any case); -1 when there is none. */
    public int getTabPositionByAlias(String alias) {
        for (int i = 0; i < size(); i++) {
            if (tabs.get(i).getAlias() != null && tabs.get(i).getAlias().equalsIgnoreCase(alias)) return i;
        }
        return -1;
    }

    /** The index of the tab with this serial; -1 when there is none. */
    public int getTabPositionBySerial(long serial) {
        for (int i = 0; i < size(); i++) {
            if (tabs.get(i).getTabSerial() == serial) return i;
        }
        return -1;
    }
}
