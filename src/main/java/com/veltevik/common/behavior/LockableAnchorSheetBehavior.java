/*
 * Blocks dragging of an anchor sheet while the locked flag is set. Three hooks return false before
 * the parent behavior is called: touch interception, touch handling and the start of a nested
 * scroll. With all three refused, neither a drag on the sheet nor a scroll of a list inside it can
 * move it.
 */
package com.veltevik.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * An AnchorSheetBehavior that the user can't drag while it is locked; states set in code still
 * apply.
 */
public class LockableAnchorSheetBehavior<V extends View> extends AnchorSheetBehavior<V> {

    /**
     * Starts unlocked and stays as last set until setLocked changes it.
     */
    private boolean locked = false;

    public LockableAnchorSheetBehavior() {
        super();
    }

    public LockableAnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The && short-circuits, so while locked the parent never sees the event and can't begin a
        // drag; unlocked, its answer passes through unchanged.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll keeps a scrolling child inside the sheet from pulling the
        // sheet along while locked.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
