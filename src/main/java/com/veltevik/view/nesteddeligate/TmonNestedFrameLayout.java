/*
 * Acts as a nested-scrolling parent that takes vertical scrolls from a child and relays them to
 * its own ancestors. Accepting a scroll records the axes in the helper and starts a vertical
 * nested scroll of its own. Each scroll step the child reports is dispatched upward with the same
 * consumed and unconsumed amounts, and stopping clears the helper and ends the upward scroll.
 * Pre-scroll and fling callbacks are left to the framework's default handling.
 */
package com.veltevik.view.nesteddeligate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

public class TmonNestedFrameLayout extends FrameLayout implements NestedScrollingParent {

    /**
     * Filled by dispatchNestedScroll with how far this view moved in its window during an upward
     * dispatch; reused on each step and not read here.
     */
    protected final int[] mParentOffsetInWindow = new int[2];

    protected final NestedScrollingParentHelper mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);

    public TmonNestedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TmonNestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmonNestedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Refuses every scroll while disabled, and any request without a vertical bit; a request
        // carrying both axes is still accepted.
        return isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Records the axes for getNestedScrollAxes. The upward start that follows takes effect
        // only when nested scrolling is enabled on this view, since View.startNestedScroll
        // otherwise returns false.
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Dispatch up to the nested parent
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        // Nothing is consumed here: the child's figures go upward unchanged, so ancestors see the
        // same leftover dy the child could not use.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
        // Dispatch up our nested parent
        stopNestedScroll();
    }

    /**
     * Calls straight through to View's implementation, which sends the amounts to the ancestor
     * that accepted this view's nested scroll.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }
}
