package com.veltevik.view.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.veltevik.component.TmonProgressWheel;

/**
 * The loading dialog's spinning wheel, drawn as the app's progress wheel.
 */
public class TmonLoadingWheel extends TmonProgressWheel {

    public TmonLoadingWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
