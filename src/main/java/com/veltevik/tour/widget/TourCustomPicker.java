package com.veltevik.tour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The rent-car time picker of the layouts; TourRentCarTimeFragment sets its values and divider.
 */
public class TourCustomPicker extends NumberPicker {
    public TourCustomPicker(Context context) {
        super(context);
    }

    public TourCustomPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
