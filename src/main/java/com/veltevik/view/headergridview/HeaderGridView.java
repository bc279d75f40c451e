package com.veltevik.view.headergridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid under the quick-return grid, which measures its rows to know how far it has scrolled.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
