package com.veltevik.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinning progress wheel of the app's loading views, from the materialish-progress library.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
