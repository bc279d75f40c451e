/*
 * Builds the row list for the all-brands screen: each add method appends one SubItem of a fixed
 * kind to mItems, so call order is display order. The fragment calls them as index tab, spacer,
 * brands and a closing spacer, with a separator before each letter group on the indexed tabs.
 */
package com.veltevik.home.brandmall.dataset;

import androidx.annotation.ColorRes;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.holderset.DummyColorHolder;
import com.veltevik.home.brandmall.data.BrandMallAllBrandsData;
import com.veltevik.home.brandmall.holder.BrandMallIndexTabHolder;
import com.veltevik.view.VerticalIndexedSearchView;

public class BrandMallAllBrandsDataset extends SubItemDataSetImpl {
    public void addIndexTab(BrandMallIndexTabHolder.Parameter param) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_INDEX_TAB, param));
    }

    public void addBrand(BrandMallAllBrandsData.IndexedBrandInfo brandInfo) {
        mItems.add(new SubItem(SubItemKinds.ID.BRAND_MALL_SHORT_INFO, brandInfo));
    }

    public void addIndexSeparator(VerticalIndexedSearchView.CharacterProvider characterProvider) {
        SubItem subItem = new SubItem(SubItemKinds.ID.BRAND_MALL_INDEX_SEPARATOR, characterProvider);
        // Flags the separator's kind as a sticky head; the fragment adds a StickyHeaderDecoration
        // to this list.
        subItem.kind.setStickyHeadHolder(true);
        mItems.add(subItem);
    }

    /**
     * bg_color is a color resource id, not a color value; callers pass height in pixels.
     */
    public void addDummyItem(@ColorRes int bg_color, int height) {
        DummyColorHolder.Parameter param = new DummyColorHolder.Parameter(bg_color, height);
        SubItem subItem = new SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, param);
        mItems.add(subItem);
    }
}
