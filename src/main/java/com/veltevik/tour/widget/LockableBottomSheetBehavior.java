/*
 * A BottomSheetBehavior with a lock flag. While the flag is set, the touch, intercept and
 * nested-scroll hooks answer false without calling the base class, so user gestures cannot move
 * the sheet. Calls such as setState still work.
 */
package com.veltevik.tour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behaviour that, once locked, ignores the user's drags; code still moves it.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Starts unlocked, so by default the sheet behaves like a plain BottomSheetBehavior.
     */
    private boolean locked;

    public LockableBottomSheetBehavior() {
    }

    /**
     * This constructor lets a layout attach the behaviour through its layout_behavior attribute.
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changing the lock only affects the touch hooks below; it does not move the sheet or change
     * its state.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Because of the short-circuit, the base class never sees the event while locked, so it
        // neither intercepts nor starts tracking a drag.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Refusing nested scroll stops a scrolling child from dragging the sheet while it is
        // locked.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
