/*
 * Lets one flag decide whether finger drags turn the pages of a ViewPager. While the flag is off,
 * both touch hooks return false without reaching the pager, so only setCurrentItem moves it.
 */
package com.veltevik.tour.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class TourSwipeViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public TourSwipeViewPager(Context context) {
        super(context);
    }

    public TourSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is off super never runs: the pager neither claims
        // the gesture from its children nor starts a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
