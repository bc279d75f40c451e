package com.veltevik.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row over the brand store's filter that holds the path of the chosen brand, one crumb a view,
 * left to right.
 */
public class StoreBrandBreadCrumbsView extends LinearLayout {

    public StoreBrandBreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
