/*
 * Supplies DealListFragment's pages from the tab items that HomeTabs builds for a category, with
 * the loop handling left to LoopFragmentPagerAdapter. createItem gives a tab whose category has a
 * non-empty alias and the content type "soho" (in any letter case) a SohoReplaceableFragment;
 * every other tab gets a DealListChildFragment, which also receives the list order. Both kinds
 * receive the top and sub aliases and the target category, the argument keys that
 * DealListReplaceableFragment reads.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.veltevik.app.TmonFragment;
import com.veltevik.data.TabItem;
import com.veltevik.type.Category;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.TabInfo;

public class DealListFragmentAdapter extends LoopFragmentPagerAdapter {
    private String topCategoryAlias;
    private String subCategoryAlias;
    private String listOrder;

    public DealListFragmentAdapter(FragmentManager fm, Category category, String category1, String category2, String listOrder) {
        super(fm, new HomeTabs(category).getTabItem());
        this.topCategoryAlias = category1;
        this.subCategoryAlias = category2;
        this.listOrder = listOrder;
    }

    @Override
    protected Fragment createItem(int position) {

        Category category = ((TabInfo)tabItemList.get(position).getTabData()).getCategory();

        TmonFragment fragment;
        if (!TextUtils.isEmpty(category.alias) && "soho".equalsIgnoreCase(category.getContentType())) {
            fragment = new SohoReplaceableFragment();

            Bundle bundle = new Bundle();
            bundle.putString("0_depth_category", topCategoryAlias);
            bundle.putString("1_depth_category", subCategoryAlias);
            bundle.putSerializable("target_category", category);

            fragment.setArguments(bundle);

        } else {
            fragment = new DealListChildFragment();

            Bundle bundle = new Bundle();
            bundle.putString("0_depth_category", topCategoryAlias);
            bundle.putString("1_depth_category", subCategoryAlias);
            bundle.putSerializable("target_category", category);
            bundle.putString("list_order", listOrder);

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Returns 1 when the adapter is circular and 0 otherwise.
     */
    public int getInitPosition() {
        return isCircular() ? 1 : 0;
    }

    /**
     * A linear search over the tab serials; the index found is then passed through
     * getRealPosition. For serials [5, 8, 12] and a serial of 8, the index is 1. When no serial
     * matches, the index ends at the list size.
     */
    public int getInitPosition(int categorySrl) {
        int index = 0;
        for( TabItem item : tabItemList )
        {
            int currentTabSerial = (int) ((TabInfo)item.getTabData()).getTabSerial();
            if( currentTabSerial == categorySrl)
                break;

            index++;
        }
        return getRealPosition(index);
    }
}
