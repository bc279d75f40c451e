package com.veltevik.live.widget.recyclerview;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Where a list's focus was and is after a scroll: the position before, the position now, and how
 * far (in pixels) the list moved since it last stood still.
 */
public class ScrollPosition {
    private final int previousPosition;
    private final int currentPosition;
    private final int scrolledDistance;

    public ScrollPosition(int previousPosition, int currentPosition, int scrolledDistance) {
        this.previousPosition = previousPosition;
        this.currentPosition = currentPosition;
        this.scrolledDistance = scrolledDistance;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getScrolledDistance() {
        return scrolledDistance;
    }

    public boolean isPositionChanged() {
        return previousPosition != currentPosition;
    }

    /** True while the list has moved less than the system's paging touch slop. */
    public static boolean isUnderPagingTouchSlop(Context context, ScrollPosition state) {
        return Math.abs(state.scrolledDistance) < ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }
}
