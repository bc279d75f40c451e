package com.veltevik.view.category;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The category screen's row of category tabs over its pager; it scrolls when the tabs are wider
 * than the screen.
 */
public class CategoryTabLayout extends TabLayout {

    public CategoryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }
}
