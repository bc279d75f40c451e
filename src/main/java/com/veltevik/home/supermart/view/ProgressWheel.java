package com.veltevik.home.supermart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinning wheel of the super mart's deal views and option sheets: the app's ProgressWheel,
 * under the name their layouts give it.
 */
public class ProgressWheel extends com.veltevik.component.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
