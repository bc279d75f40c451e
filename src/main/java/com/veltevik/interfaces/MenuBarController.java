package com.veltevik.interfaces;

import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonTabBarView;

/**
 * Navigation Bar 에 접근해서 화면 제어를 위한 Interface
 * 주로 해당 Activity 의 Toolbar, TabBar 를 제어함.
 */
public interface MenuBarController extends Refreshable {

    /**
     * Also Refreshable, so holders of this controller can reload the screen too.
     */
    public SlimNavigationBarView getToolBar();
    public TmonTabBarView getTabBar();


    public void startProgress();
    public void stopProgress();


}
