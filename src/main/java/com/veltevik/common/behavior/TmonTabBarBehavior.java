/*
 * Moves a tab bar out of the way as content scrolls. During a vertical nested scroll, each
 * pre-scroll delta is added to an offset clamped between zero and the bar's height, and the bar is
 * translated down by that offset and faded in proportion. When the scroll stops, the bar snaps
 * fully in or out with a 200ms slide, and the end of that slide records whether it is off screen.
 * The first scroll target is remembered and can be shifted with the bar. forceToShow and
 * forceToHide slide the bar from outside, and a forced show holds the bar still until a scroll
 * with negative dy.
 */
package com.veltevik.common.behavior;

import android.animation.Animator;
import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.veltevik.view.TabBarLayout;

public class TmonTabBarBehavior extends CoordinatorLayout.Behavior<TabBarLayout> {
    enum FooterState {
        OFF_SCREEN,
        ON_SCREEN
    }

    /**
     * The first nested-scroll target seen; animateOffset may move it with the bar, and forceToShow
     * moves it back up.
     */
    private View dependentView;

    private TabBarLayout tabBar;
    private FooterState footerState;
    /**
     * How far the bar is pushed down in pixels, from 0 (fully shown) to the bar's measured height
     * (fully hidden).
     */
    private float footerOffset;
    /**
     * Set by forceToShow; while true, pre-scrolls leave the bar where it is.
     */
    private boolean forcedShown = false;
    private boolean scrolling = false;
    private boolean animating = false;

    public TmonTabBarBehavior() {
        super();

        footerState = FooterState.ON_SCREEN;
    }

    public TmonTabBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       TabBarLayout child,
                                       View directTargetChild,
                                       View target,
                                       int axes) {
        // Both views are captured on the first nested scroll only, so forceToShow and forceToHide
        // do nothing until one has started.
        if (this.dependentView == null) {
            dependentView = target;
        }
        if (this.tabBar == null){
            tabBar = child;
        }

        // Claims the scroll only when axes is exactly vertical; any other axis value is left to
        // the base class.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  TabBarLayout child,
                                  View target,
                                  int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        scrolling = true;

        // Example: with a 150px bar, offset 0 and dy 60 give offset 60 and alpha 1 - 60/150 = 0.6;
        // deltas past 150 are clamped, so alpha stays between 0 and 1.
        footerOffset += dy;
        footerOffset = Math.min(footerOffset, child.getMeasuredHeight());
        footerOffset = Math.max(footerOffset, 0);

        // Negative dy ends a forced show first, so this same delta already moves the bar.
        if (forcedShown && dy < 0) {
            forcedShown = false;
        }

        animateOffset(child
                , 1 - footerOffset / child.getMeasuredHeight()
                , footerOffset);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, TabBarLayout child, View target) {
        scrolling = false;

        // Snaps at the halfway point; the height is halved in integer math, so a 150px bar hides
        // once its translation passes 75.
        if (child.getTranslationY() > child.getMeasuredHeight() / 2) {
            footerOffset = child.getMeasuredHeight();
            animateTo(child, 0, footerOffset);
        } else {
            footerOffset = 0;
            animateTo(child, 1, footerOffset);
        }
    }

    private void animateOffset(final View view, final float alpha, final float offset) {
        if (!forcedShown) {
            view.animate()
                    .alpha(alpha)
                    .translationY(offset)
                    .setDuration(0)
                    .start();

            // The dependent view follows only when it has already been shifted; one at translation
            // 0 stays put.
            if (null != dependentView
                    && dependentView.getTranslationY() != 0) {
                dependentView.animate()
                        .translationY(offset)
                        .setDuration(0)
                        .start();
            }
        }
    }

    private void animateTo(final View view, final float alpha, final float offset) {
        // View.animate() returns the same animator for a view each time, so this listener stays on
        // it and also runs after the zero-duration moves of animateOffset.
        ViewPropertyAnimator animator = view.animate();
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Do nothing
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                float currentOffset = view.getTranslationY();

                // Off screen only when the bar ended at a non-zero offset equal to footerOffset;
                // any other end counts as shown.
                setFooterState((footerOffset > 0 && footerOffset == currentOffset)
                        ? FooterState.OFF_SCREEN : FooterState.ON_SCREEN);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Do nothing
            }
        });
        animating = true;
        animator.alpha(alpha)
                .translationY(offset)
                .setStartDelay(0)
                .setDuration(200)
                .start();
    }

    private void setFooterState(FooterState newState) {
        footerState = newState;
    }

    public boolean isFooterShown() {
        return footerState == FooterState.ON_SCREEN;
    }

    /**
     * Needs a prior nested scroll and no scroll in progress. The bar slides in over 200ms while
     * the dependent view moves up by the offset the bar had; the offset is then reset, and the
     * forced state holds the bar until a scroll with negative dy.
     */
    public void forceToShow() {
        if (dependentView != null
                && !scrolling && !forcedShown) {
            animateTo(tabBar, 1, 0);

            dependentView
                    .animate()
                    .translationY(-1 * footerOffset)
                    .setStartDelay(0)
                    .setDuration(200)
                    .start();
            footerOffset = 0;

            forcedShown = true;
        }
    }

    /** True while the bar moves: during a nested scroll or its slide in or out. */
    public boolean isFooterOnGoing() {
        return scrolling || animating;
    }

    /**
     * Does nothing during a scroll or before any nested scroll has started. Slides the bar out over
     * 200ms and ends the forced-show state.
     */
    public void forceToHide() {
        if (tabBar != null && !scrolling) {
            footerOffset = tabBar.getMeasuredHeight();
            animateTo(tabBar, 0, footerOffset);
            forcedShown = false;
        }
    }
}
