package com.veltevik.view;

import android.app.Activity;

import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.common.interfaces.OverScrolledListener;

/**
 * Brings the bottom tab bar back when a web page is scrolled past its end, so the bar hidden by
 * scrolling does not stay away at the bottom of the page.
 */
public class OnWebViewOverScrolledForBottomTab implements OverScrolledListener {
    private final TmonTabBarBehavior tabBarBehavior;

    /** The tab bar of activity, if it has one. */
    public OnWebViewOverScrolledForBottomTab(Activity activity) {
        this(activity instanceof ActivityComponentSupportable
                ? ((ActivityComponentSupportable) activity).getTabBarBehavior() : null);
    }

    public OnWebViewOverScrolledForBottomTab(TmonTabBarBehavior tabBarBehavior) {
        this.tabBarBehavior = tabBarBehavior;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedY && scrollY > 0 && tabBarBehavior != null) {
            tabBarBehavior.forceToShow();
        }
    }
}
