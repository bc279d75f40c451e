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
    /** Told the tabs after and before the home tabs change, the new list first. */
    public interface HomeTabUpdateEventListener {
        void onHomeTabsUpdated(List<TabInfo> newTabs, List<TabInfo> oldTabs);
    }

    public List<TabInfo> tabs;

    private final List<HomeTabUpdateEventListener> updateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public HomeTabs() {
    }

    public void addUpdateListener(HomeTabUpdateEventListener listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void removeUpdateListener(HomeTabUpdateEventListener listener) {
        updateListeners.remove(listener);
    }

    /** Asks the server for the tabs again, as requestData does. */
    public void update() {
        requestData(null, null);
    }

    /**
     * Asks the server for the home tabs. The tabs it answers with replace these, each marked
     * against the ones before (ADDED, or MOVED from its old index; the old ones left out DELETED);
     * the listeners hear of both lists, then onLoaded runs when given. A failed request changes
     * nothing.
     */
    public void requestData(android.app.Activity activity, final Runnable onLoaded) {
        com.veltevik.api.GetHomeTabsApi api = new com.veltevik.api.GetHomeTabsApi();
        api.setOnResponseListener(new com.veltevik.common.api.base.OnResponseListener<HomeTabs>() {
            @Override
            public void onResponse(HomeTabs response) {
                if (response != null && response.tabs != null) {
                    replaceTabs(response.tabs);
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
            }
        });
        api.send(activity);
    }

    private void replaceTabs(List<TabInfo> newTabs) {
        List<TabInfo> oldTabs = tabs == null ? new ArrayList<TabInfo>() : tabs;
        for (TabInfo tab : newTabs) {
            int from = oldTabs.indexOf(tab);
            tab.markUpdate(from < 0 ? TabInfo.State.ADDED : TabInfo.State.MOVED, from);
        }
        for (TabInfo tab : oldTabs) {
            if (!newTabs.contains(tab)) {
                tab.markUpdate(TabInfo.State.DELETED, -1);
            }
        }
        tabs = newTabs;
        for (HomeTabUpdateEventListener listener : updateListeners) {
            listener.onHomeTabsUpdated(newTabs, oldTabs);
        }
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
