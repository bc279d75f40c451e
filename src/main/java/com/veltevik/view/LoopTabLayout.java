package com.veltevik.view;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;

/**
 * The tab row over a looping deal list pager. Each tab may be drawn from a given layout, whose
 * android:id/text1 shows the tab's title and android:id/icon its icon.
 */
public class LoopTabLayout extends TabLayout {

    private int customTabViewId;

    public LoopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout of the tabs made from now on, as by setupWithViewPager. */
    public void setCustomTabView(int layoutResId) {
        customTabViewId = layoutResId;
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        if (customTabViewId != 0) {
            tab.setCustomView(customTabViewId);
        }
        return tab;
    }
}
