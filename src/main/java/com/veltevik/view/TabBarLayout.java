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

    /**
     * Brings the bar back on screen (true) through its behavior, moving the scrolled content with
     * it; false slides it off below.
     */
    public void setExpanded(boolean expanded) {
        if (!expanded) {
            animate().translationY(getHeight()).setDuration(200).start();
            return;
        }
        if (getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior();
            if (behavior instanceof TmonTabBarBehavior) {
                ((TmonTabBarBehavior) behavior).forceToShow();
                return;
            }
        }
        animate().translationY(0).alpha(1).setDuration(200).start();
    }
}
