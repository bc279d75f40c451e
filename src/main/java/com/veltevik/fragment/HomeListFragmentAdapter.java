/*
 * Supplies the fragments for the looping home pager. getItem first asks the superclass for the
 * fragment at a pager position and builds one from the tab at getRealPosition only when none comes
 * back. Three aliases map to the mart and Soho fragments, and createTabFragment covers the other
 * sub-tab aliases. setScrollY stores a value that is read each time a tab fragment is built.
 * getInitPosition picks the starting page near the middle of the looped count, and moveTop
 * forwards a top-button tap to the page at a position.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.veltevik.fragment.home.HomeSubTabBestFragment;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.fragment.home.HomeSubTabGroupFragment;
import com.veltevik.fragment.home.HomeSubTabNewProductsFragment;
import com.veltevik.fragment.home.HomeSubTabRecommendationsFragment;
import com.veltevik.fragment.home.HomeSubTabSpecialFragment;
import com.veltevik.fragment.home.HomeSubTabTrendPickFragment;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.TabInfo;
import com.veltevik.util.Log;
import com.veltevik.view.MoveTopButton;

public class HomeListFragmentAdapter extends LoopFragmentPagerAdapter2 {
    private int scrollY;
    public HomeListFragmentAdapter(FragmentManager fm, HomeTabs tabs) {
        super(fm, tabs);
    }

    @Override
    public synchronized Fragment getItem(int position) {
        // A non-null fragment from the superclass is returned unchanged, so the alias lookup below
        // runs only for positions that have no fragment yet.
        Fragment fragment = super.getItem(position);
        if (fragment == null) {
            // Pager positions loop, so the position is mapped back to an index into the tab list
            // before the tab is read.
            int tabIndex = getRealPosition(position);
            TabInfo tabInfo = getTabs().get(tabIndex);

            if (Log.DEBUG) {
                Log.d("getItem() : tabIndex : " + tabIndex + ", tabInfo : " + tabInfo);
            }

            String alias = tabInfo.getAlias();
            if ("mart".equals(alias)) {
                fragment = new MartFragment();
            } else if ("SOHO_SHOP_WOMEN".equals(alias)) {
                fragment = SohoMallListFragment.newInstance("SOHO_SHOP_WOMEN");
            } else if ("SOHO_SHOP_MEN".equals(alias)) {
                fragment = SohoMallListFragment.newInstance("SOHO_SHOP_MEN");
            } else {
                HomeSubTabCommonFragment localFragment = createTabFragment(tabInfo, tabIndex);
                if (localFragment != null) {
                    // Only tab fragments built while scrollY is above zero get
                    // ARG_INITIAL_POSITION set to 1; with scrollY at 0 no bundle is passed here.
                    if (scrollY > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ARG_INITIAL_POSITION", 1);
                        localFragment.setArguments(bundle);
                    }
                }

                fragment = localFragment;
            }
        }

        return fragment;
    }

    /**
     * Matches the alias case-sensitively against six values. Any other alias leaves the result
     * null, and getItem then returns null for that position.
     */
    private HomeSubTabCommonFragment createTabFragment(TabInfo tabInfo, int tabIndex) {
        HomeSubTabCommonFragment fragment = null;
        String alias = tabInfo.getAlias();
        if (Log.DEBUG) {
            Log.d("alias : " + alias);
        }
        if ("today".equals(alias)) {
            fragment = HomeSubTabRecommendationsFragment.newInstance(tabInfo, tabIndex);
        } else if ("best".equals(alias)) {
            fragment = HomeSubTabBestFragment.newInstance(tabInfo, tabIndex);
        } else if ("special".equals(alias)) {
            fragment = HomeSubTabSpecialFragment.newInstance(tabInfo, tabIndex);
        } else if ("open".equals(alias)) {
            fragment = HomeSubTabNewProductsFragment.newInstance(tabInfo, tabIndex);
        } else if ("fashionpick".equals(alias)) {
            fragment = HomeSubTabTrendPickFragment.newInstance(tabInfo, tabIndex);
        } else if ("GROUP".equals(alias)) {
            fragment = HomeSubTabGroupFragment.newInstance(tabInfo, tabIndex);
        }
        return fragment;
    }

    public int getInitPosition(String subCategory, String tab_srl) {
        if (Log.DEBUG) {
            Log.d("getInitPosition() : subCategory : " + subCategory + ", tab_srl : " + tab_srl);
        }

        // Starts from the middle of the looped count; for example, a count of 10 gives 5. The home
        // case keeps this unless there is at most one real tab, which forces 0.
        int initPosition = getCount() / 2;
        if ((TextUtils.isEmpty(subCategory) || "home".equals(subCategory))) {
            if (getRealCount() <= 1) {
                initPosition = 0;
            }
        } else {
            HomeTabs tabs = getTabs();
            if (TextUtils.isEmpty(tab_srl)) {
                // With no serial, the tab is found by alias and offset from the middle. For
                // example, middle 5 plus tab position 2 gives page 7.
                initPosition = initPosition + tabs.getTabPositionByAlias(subCategory);
            } else {
                // tab_srl must parse as an int; a non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                initPosition = initPosition + tabs.getTabPositionBySerial(Integer.valueOf(tab_srl));
            }
        }

        return initPosition;
    }

    public void moveTop(int position) {
        // Goes through getItem, so a position that has no fragment yet gets a new one built before
        // the handler check.
        Fragment fragment = getItem(position);
        if (fragment == null) {
            return;
        }

        // Pages that do not implement MoveTopButtonHandler ignore the tap.
        if (fragment instanceof MoveTopButton.MoveTopButtonHandler) {
            ((MoveTopButton.MoveTopButtonHandler) fragment).onMoveTopButtonClicked();
        }
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
}
