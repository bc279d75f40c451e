package com.veltevik.home.timestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The time store's navigation over its list: a row holding the time slots' buttons, left to
 * right.
 */
public class TimeNavigation extends LinearLayout {

    public TimeNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
