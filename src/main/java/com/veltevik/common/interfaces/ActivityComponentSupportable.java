package com.veltevik.common.interfaces;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.common.behavior.TmonTabBarBehavior;

/**
 * A screen with a navigation bar and a bottom tab bar that its fragments and web pages reach:
 * title, tool bars, the tab bar and its behaviour, the main fragment.
 */
public interface ActivityComponentSupportable {
    void showToolBars();

    View getTabBarLayout();

    TmonTabBarBehavior getTabBarBehavior();

    void setNaviBarTitle(String title);

    void setNaviBarTitleImageUrl(String titleImageUrl);

    Fragment getMainFragment();
}
