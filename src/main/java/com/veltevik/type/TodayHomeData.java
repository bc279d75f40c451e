/*
 * Holds one home tab's content, either read from JSON or built by the two convert factories from
 * tab and best-deal payloads. convert(GroupTabData) copies tab fields, turns each non-null group
 * into a TodayHomeDataListsGroup with copied shortcuts and converted deals, and converts the best
 * list. convert(BestTabFilterDealList, String) builds a single group. Each Deal is built with the
 * color code the factory is given. Most getters return null and the have methods false for a
 * missing or empty list.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.data.besttab.BestTabFilterDealData;
import com.veltevik.data.besttab.BestTabFilterDealList;
import com.veltevik.data.grouptab.GroupTabData;
import com.veltevik.data.grouptab.GroupTabGroupList;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TodayHomeData {

    public String alias;
    public boolean footer;
    public int tab_srl;
    public String title;
    public String list_type;
    public String color_code;
    public String img_url;
    public String banner_img_url;
    public String banner_url;

    public boolean isNew;
    public boolean useBest;
    public String bestViewType;

    public List<TodayHomeDataListsGroup> lists;
    public List<Banner> items;

    public BannerGroup banners;
    public List<Deal> best;

    /**
     * A null argument gives an instance with every field at its default, lists and best included
     * as null; otherwise lists and best are non-null, possibly empty.
     */
    public static TodayHomeData convert(GroupTabData groupTabData) {
        TodayHomeData todayHomeData = new TodayHomeData();
        if (groupTabData != null) {
            todayHomeData.alias = groupTabData.alias;
            todayHomeData.footer = groupTabData.useFooter;
            todayHomeData.tab_srl = groupTabData.tabNo;
            todayHomeData.title = groupTabData.title;
            todayHomeData.color_code = groupTabData.colorCode;
            todayHomeData.img_url = groupTabData.imageUrl;

            // Banner fields stay null when the tab has no banner.
            if (groupTabData.banner != null) {
                todayHomeData.banner_url = groupTabData.banner.url;
                todayHomeData.banner_img_url = groupTabData.banner.imageUrl;
            }

            todayHomeData.isNew = groupTabData.isNew;
            todayHomeData.useBest = groupTabData.useBest;
            todayHomeData.bestViewType = groupTabData.bestViewType;

            // Created before the loop so a tab with no groups still yields an empty, non-null
            // list.
            todayHomeData.lists = new ArrayList<>();

            if (groupTabData.groups != null) {
                for (int i = 0; i < groupTabData.groups.size(); i++) {
                    GroupTabGroupList group = groupTabData.groups.get(i);
                    // Null groups are skipped, so lists can be shorter than groups: three groups
                    // with one null give two entries.
                    if (group != null) {
                        TodayHomeDataListsGroup dataGroup = TodayHomeDataListsGroup.create(group.title, groupTabData.alias, group.listViewType);
                        // Each group gets a non-null shortcut list even when the source has none.
                        dataGroup.shortcuts = new ArrayList<>();
                        if (group.shortcuts != null && group.shortcuts.size() > 0) {
                            for (Shortcut shortcut : group.shortcuts) {
                                // The stored entry is the new Shortcut filled by copyTo, not the
                                // source object.
                                Shortcut shortcutData = new Shortcut();
                                Shortcut.copyTo(shortcutData, shortcut);
                                dataGroup.shortcuts.add(shortcutData);
                            }
                        }
                        if (group.deals != null) {
                            for (int index = 0; index < group.deals.size(); index++) {
                                BestTabFilterDealData bestTabFilterDealData = group.deals.get(index);
                                // The tab's colorCode goes into every converted deal of every
                                // group.
                                dataGroup.deals.add(new Deal(bestTabFilterDealData, groupTabData.colorCode));
                            }
                        }
                        todayHomeData.lists.add(dataGroup);
                    }
                }
            }
            // Best deals are converted the same way into a separate flat list, not into any group.
            todayHomeData.best = new ArrayList<>();
            if (groupTabData.best != null) {
                for (int i = 0; i < groupTabData.best.size(); i++) {
                    BestTabFilterDealData dealData = groupTabData.best.get(i);
                    todayHomeData.best.add(new Deal(dealData, groupTabData.colorCode));
                }
            }
        }

        return todayHomeData;
    }

    /**
     * Always yields exactly one group in lists. With data, that group holds every deal converted
     * with colorCode: five source deals give a group of five. With null data, the single group
     * comes from the default constructor, so its deals field is null rather than an empty list and
     * hasDeal on it is false.
     */
    public static TodayHomeData convert(BestTabFilterDealList data, String colorCode) {
        TodayHomeData dealLists = new TodayHomeData();
        dealLists.lists = new ArrayList<>();

        if (data != null) {
            dealLists.alias = data.getAlias();
            dealLists.footer = data.isFooter();
            dealLists.title = data.getTitle();
            dealLists.list_type = data.getListType();
            TodayHomeDataListsGroup dataList = TodayHomeDataListsGroup.create(data.getTitle(), data.getAlias(), data.getListType());
            // data.getDeals() must be non-null here; it is read on each pass.
            for (int i = 0; i < data.getDeals().size(); i++) {
                BestTabFilterDealData bestTabFilterDealData = data.getDeals().get(i);
                Deal deal = new Deal(bestTabFilterDealData, colorCode);
                dataList.deals.add(deal);
            }
            dealLists.lists.add(dataList);
        } else {
            TodayHomeDataListsGroup.create(null, null, null);
            dealLists.lists.add(new TodayHomeDataListsGroup());
        }

        return dealLists;
    }


    /**
     * Returns all groups, empty ones included, once one group has deals, and null when none do;
     * getLists by contrast only needs a non-empty list.
     */
    public List<TodayHomeDataListsGroup> getDealLists() {
        if(lists != null && lists.size() > 0){
            for(TodayHomeDataListsGroup group : lists){
                if(group.deals != null && group.deals.size() > 0){
                    return lists;
                }
            }
        }

        return null;
    }

    public List<TodayHomeDataListsGroup> getLists() {
        return (lists == null || lists.size() <= 0) ? null : lists;
    }

    public List<Banner> getPlanLists() {
        return (items == null || items.size() <= 0) ? null : items;
    }

    public List<Banner> getBannerLists() {
        // Delegates the null and empty checks to haveBanners, so both always agree.
        return haveBanners() ? banners.items : null;
    }

    /**
     * True for any non-empty list even if every group lacks deals; getDealLists is the check that
     * requires deals.
     */
    public boolean haveDeals() {
        return (lists != null && lists.size() > 0);
    }

    public boolean havePlans() {
        return (items != null && items.size() > 0);
    }

    public boolean haveBanners() {
        return banners != null && banners.items != null && banners.items.size() > 0;
    }

    public boolean haveBestDeals() {
        return (best != null && best.size() > 0);
    }

    /**
     * Leaves out isNew, useBest, bestViewType and best.
     */
    @Override
    public String toString() {
        return "TodayHomeData{" +
                "alias='" + alias + '\'' +
                ", footer=" + footer +
                ", tab_srl=" + tab_srl +
                ", title='" + title + '\'' +
                ", list_type='" + list_type + '\'' +
                ", color_code='" + color_code + '\'' +
                ", img_url='" + img_url + '\'' +
                ", banner_img_url='" + banner_img_url + '\'' +
                ", banner_url='" + banner_url + '\'' +
                ", lists=" + lists +
                ", items=" + items +
                ", banners=" + banners +
                '}';
    }
}
