/*
 * Adds a checked state to a RelativeLayout. It keeps a flag and folds Android's state_checked into
 * its drawable state, so state selectors react to it. setChecked and toggle change the flag and
 * call refreshDrawableState, which in turn calls onCreateDrawableState.
 */
package com.veltevik.tour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can be checked; its children see the checked state through their
 * state drawables (duplicateParentState).
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so setting the same value twice
        // costs nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so that mergeDrawableStates has room for state_checked;
        // without it the merge would not fit into the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            // When unchecked, the extra slot is left unused, and the drawable state lacks
            // state_checked.
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
