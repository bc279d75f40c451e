/*
 * Only passes its constructors through to AppCompatAutoCompleteTextView, so it behaves exactly
 * like that view. The constructor with AttributeSet is the one used when a layout is inflated.
 */
package com.veltevik.tour.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The destination input of the tour search.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ClearableAutoCompleteTextView(Context context) {
        super(context);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
