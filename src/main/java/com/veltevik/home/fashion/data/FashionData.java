/*
 * Holds the parsed data of each fashion-screen section with a has-flag per section that callers
 * check before reading it. setItemGroup fills the top banners, today's hot items, soho banner and
 * TV-on banners from one response, while setBest and setCategoryShortcut each take their own
 * response. setMdPicksData flattens the MD-picks tabs into parallel lists of titles, headers,
 * footers and deals plus a view-type map, keeping only tabs that have deals. init resets
 * everything, and initSecondData resets only the best, shortcut and MD-picks flags and lists, so
 * those can be reloaded without dropping item-group data.
 */
package com.veltevik.home.fashion.data;

import com.veltevik.home.best.data.model.BestCategory;
import com.veltevik.home.fashion.data.model.FashionBest;
import com.veltevik.home.fashion.data.model.FashionBestData;
import com.veltevik.home.fashion.data.model.FashionDeal;
import com.veltevik.home.fashion.data.model.FashionHeaderFooter;
import com.veltevik.home.fashion.data.model.FashionItemGroup;
import com.veltevik.home.fashion.data.model.FashionItemGroupData;
import com.veltevik.home.fashion.data.model.FashionMdPicks;
import com.veltevik.home.fashion.data.model.FashionMdPicksData;
import com.veltevik.home.fashion.data.model.FashionSectionList;
import com.veltevik.home.fashion.data.model.FashionShortcuts;
import com.veltevik.home.fashion.data.model.FashionSohoBanner;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.CommonBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 패션화면 각 섹션별 데이터 set/get 클래스
 */
public class FashionData {

    public List<BestCategory> bestCategoryList = null;
    public List<FashionDeal> bestDealList = null;
    public FashionBestData bestData = null;
    public FashionShortcuts categoryShortcuts = null;
    public FashionItemGroup itemGroup = null;
    public FashionItemGroupData itemGroupData = null;
    public FashionMdPicks mdPicks = null;
    public FashionMdPicksData mdPicksData = null;

    /**
     * The MD-picks lists below are parallel: position k in each list describes the same kept tab.
     * They are cleared and refilled together in setMdPicksData and cleared together in
     * initSecondData.
     */
    public List<String> mdPicksHeaderTitles = new ArrayList<>();
    /**
     * Raw map from Integer section position to String view type, as the getter's cast shows; a
     * kept section with a null view type has no entry.
     */
    public Map mdPicksSectionViewTypes = new HashMap<>();
    public List<FashionHeaderFooter> mdPicksSectionHeaders = new ArrayList<>();
    public List<FashionHeaderFooter> mdPicksSectionFooters = new ArrayList<>();
    public ArrayList<List<FashionDeal>> mdPicksSectionDealItems = new ArrayList<>();

    public boolean hasTopBanners = false;
    /**
     * Static, so every FashionData instance shares it, and neither init nor initSecondData resets
     * it; only setMdPicksData writes it, from a tab whose view type is soho.
     */
    public static boolean mIsShowSoho = false;
    public boolean hasItemGroup = false;
    public boolean hasCategoryShortcut = false;
    public boolean hasBestData = false;
    public boolean hasMdPicks = false;

    public List<CommonBanner> topBanners = null;
    public FashionSectionList todayHotItems = null;
    public FashionSohoBanner sohoBanner = null;
    public List<CommonBanner> tvOnBanners = null;

    public FashionData() {
        init();
    }

    /**
     * itemGroup itself is not cleared here; only the flag and the derived section fields are.
     */
    public void init() {
        hasItemGroup = false;
        hasTopBanners = false;
        itemGroupData = null;
        topBanners = null;
        todayHotItems = null;
        sohoBanner = null;
        tvOnBanners = null;

        initSecondData();
    }

    /**
     * The categoryShortcuts, mdPicks and mdPicksData objects stay in place; only the flags mark
     * them as unset until the next set call.
     */
    public void initSecondData() {
        hasCategoryShortcut = false;
        hasBestData = false;
        hasMdPicks = false;
        bestData = null;
        bestCategoryList = null;
        bestDealList = null;

        mdPicksHeaderTitles.clear();
        mdPicksSectionViewTypes.clear();
        mdPicksSectionHeaders.clear();
        mdPicksSectionFooters.clear();
        mdPicksSectionDealItems.clear();
    }

    public List<BestCategory> getBestCategoryList() {
        return this.bestCategoryList;
    }

    public void setBestCategoryList(List<BestCategory> bestCategoryList) {
        this.bestCategoryList = bestCategoryList;
    }

    public List<FashionDeal> getBestDealList() {
        return this.bestDealList;
    }

    public void setBestDealList(List<FashionDeal> bestDealList) {
        this.bestDealList = bestDealList;
    }

    public FashionBestData getBestData() {
        return this.bestData;
    }

    public void setBest(final FashionBest fashionBest) {
        // Best data counts as present only when both the wrapper and its data are non-null.
        hasBestData = fashionBest != null && fashionBest.getData() != null;

        if (hasBestData) {
            bestData = fashionBest.getData();
            bestCategoryList = bestData.getCategoryList();
            bestDealList = bestData.getBestTabDealList();
        } else {
            // bestData keeps any earlier value on this path, so callers should test isBestData
            // rather than getBestData against null.
            bestCategoryList = null;
            bestDealList = null;
        }
    }

    public FashionShortcuts getFashionCategoryShortcuts() {
        return this.categoryShortcuts;
    }

    public void setCategoryShortcut(final FashionShortcuts shortcuts) {
        if (shortcuts != null && !ListUtils.isEmpty(shortcuts.getData())) {
            hasCategoryShortcut = true;
            this.categoryShortcuts = shortcuts;
        } else {
            // The earlier categoryShortcuts object is kept, so getFashionCategoryShortcuts may
            // still return it; check isCategoryShortcut first.
            hasCategoryShortcut = false;
        }
    }

    public FashionItemGroup getItemGroup() {
        return this.itemGroup;
    }

    public void setItemGroup(final FashionItemGroup fashionItemGroup) {
        this.itemGroup = fashionItemGroup;

        // The flag checks only the wrapper; when its data is null the section fields below keep
        // their previous values.
        hasItemGroup = fashionItemGroup != null;

        if (hasItemGroup && fashionItemGroup.getData() != null) {
            itemGroupData = fashionItemGroup.getData();

            // Top banners count only when the list is non-empty; an empty list is stored as null
            // with the flag false.
            if (!ListUtils.isEmpty(itemGroupData.getTopBanners())) {
                topBanners = itemGroupData.getTopBanners();
                hasTopBanners = true;
            } else {
                hasTopBanners = false;
                topBanners = null;
            }
            // These three are copied as given, possibly null, and have no flags of their own.
            todayHotItems = itemGroupData.getTodayHotItems();
            sohoBanner = itemGroupData.getSohoBanners();
            tvOnBanners = itemGroupData.getTvOn();
        }
    }

    public List<CommonBanner> getTopBanners() {
        return this.topBanners;
    }

    public boolean isTopBanners() {
        return this.hasTopBanners;
    }

    public static boolean getShowSoho() {
        return mIsShowSoho;
    }

    public FashionSectionList getTodayHotItems() {
        return this.todayHotItems;
    }

    public FashionSohoBanner getSohoBanner() {
        return this.sohoBanner;
    }

    public List<CommonBanner> getTvOnBanner() {
        return this.tvOnBanners;
    }

    public boolean isItemGroup() {
        return this.hasItemGroup;
    }

    public boolean isBestData() {
        return this.hasBestData;
    }

    public boolean isCategoryShortcut() {
        return this.hasCategoryShortcut;
    }

    public FashionMdPicks getMdPicks() {
        return this.mdPicks;
    }

    public void setMdPicksData(final FashionMdPicks mdPicksData) {
        this.mdPicks = mdPicksData;
        hasMdPicks = mdPicksData != null;

        // Cleared before the null check so a null or empty response never leaves sections from an
        // earlier call.
        mdPicksHeaderTitles.clear();
        mdPicksSectionViewTypes.clear();
        mdPicksSectionHeaders.clear();
        mdPicksSectionFooters.clear();
        mdPicksSectionDealItems.clear();

        if (hasMdPicks) {
            this.mdPicksData = mdPicksData.getData();
            if (this.mdPicksData == null ) {
                hasMdPicks = false;
                return;
            }
            int validDataCount = 0;
            if (this.mdPicksData.getTabList() != null) {
                int sectionCount = this.mdPicksData.getTabList().size();
                for (int i = 0; i < sectionCount; i++) {
                    // Tabs with a null or empty deal list are skipped, so positions compact: for
                    // tabs 0, 1 and 2 where tab 1 has no deals, tab 2 lands at position 1 in every
                    // list.
                    if (this.mdPicksData.getTabList().get(i).getDealList() != null &&
                            this.mdPicksData.getTabList().get(i).getDealList().size() > 0) {
                        mdPicksHeaderTitles.add(this.mdPicksData.getTabList().get(i).getTitle());
                        if (this.mdPicksData.getTabList().get(i).getViewType() != null) {
                            // Keyed by the compacted position, not by the original tab index i.
                            // With tab 1 skipped, the section at list position 1 has its view type
                            // under key 1.
                            mdPicksSectionViewTypes.put(validDataCount, this.mdPicksData.getTabList().get(i).getViewType());
                            if (this.mdPicksData.getTabList().get(i).getViewType().equalsIgnoreCase("soho")) {
                                // If more than one kept tab has the soho view type, the last one
                                // sets the flag.
                                mIsShowSoho = this.mdPicksData.getTabList().get(i).getShowSoho();
                            }
                        }
                        mdPicksSectionHeaders.add(this.mdPicksData.getTabList().get(i).getHeader());
                        mdPicksSectionFooters.add(this.mdPicksData.getTabList().get(i).getFooter());
                        mdPicksSectionDealItems.add(this.mdPicksData.getTabList().get(i).getDealList());
                        validDataCount++;
                    }
                }
            }

            // A null tab list or tabs that all lack deals leaves hasMdPicks false even though
            // mdPicks holds the response.
            if (validDataCount == 0) hasMdPicks = false;
        }
    }

    public boolean isMdPicks() {
        return this.hasMdPicks;
    }

    public List<String> getMdPicksHeaderTitleList() {
        return this.mdPicksHeaderTitles;
    }

    /**
     * Casts the raw map unchecked; this and the other MD-picks getters return the same objects
     * held here, so later set or init calls change what earlier callers hold.
     */
    public Map<Integer, String> getMdPicksSectionViewType() {
        return this.mdPicksSectionViewTypes;
    }

    public List<FashionHeaderFooter> getMdPicksSectionHeaderList() {
        return this.mdPicksSectionHeaders;
    }

    public List<FashionHeaderFooter> getMdPicksSectionFooterList() {
        return this.mdPicksSectionFooters;
    }

    public ArrayList<List<FashionDeal>> getMdPicksSectionDealItemsList() {
        return this.mdPicksSectionDealItems;
    }
}
