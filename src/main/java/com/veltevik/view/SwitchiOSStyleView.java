package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings screens.
 */
public class SwitchiOSStyleView extends SwitchCompat {

    public SwitchiOSStyleView(@NonNull Context context) {
        super(context);
    }

    public SwitchiOSStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchiOSStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
