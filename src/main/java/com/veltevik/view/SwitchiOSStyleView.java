/*
 * A SwitchCompat whose clicks a listener can veto before the state flips.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings screens.
 */
public class SwitchiOSStyleView extends SwitchCompat {

    /**
     * Asked before a click flips the switch; returning false keeps the current state.
     */
    public interface PerformClickListener {
        boolean onPerformClicked(CompoundButton button);
    }

    /**
     * Null lets every click through.
     */
    private PerformClickListener performClickListener;

    public SwitchiOSStyleView(@NonNull Context context) {
        super(context);
    }

    public SwitchiOSStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchiOSStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PerformClickListener getPerformClickListener() {
        return performClickListener;
    }

    public void setPerformClickListener(PerformClickListener performClickListener) {
        this.performClickListener = performClickListener;
    }

    @Override
    public boolean performClick() {
        // A false answer returns before super.performClick, which is where CompoundButton toggles
        // the switch and calls its click listener, so neither happens. Only clicks pass through
        // this check; setChecked still changes the state.
        if (performClickListener != null && !performClickListener.onPerformClicked(this)) {
            return false;
        }
        return super.performClick();
    }
}
