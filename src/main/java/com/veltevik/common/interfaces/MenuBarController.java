package com.veltevik.common.interfaces;

import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * A screen with a navigation bar, a tab bar and a loading indicator that its fragments drive.
 */
public interface MenuBarController extends Refreshable {
    SlimNavigationBarView getToolBar();

    TmonTabBarView getTabBar();

    void startProgress();

    void stopProgress();
}
