package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veltevik.common.behavior.TmonTabBarBehavior;

/**
 * The footer that holds the bottom tab bar. In a CoordinatorLayout it slides away while the
 * content scrolls down and comes back when it scrolls up (TmonTabBarBehavior).
 */
public class TabBarLayout extends FrameLayout implements CoordinatorLayout.AttachedBehavior {

    public TabBarLayout(@NonNull Context context) {
        super(context);
    }

    public TabBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<?> getBehavior() {
        return new TmonTabBarBehavior();
    }
}
