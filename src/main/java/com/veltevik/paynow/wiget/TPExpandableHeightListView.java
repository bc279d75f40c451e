package com.veltevik.paynow.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class TPExpandableHeightListView extends ListView{
    boolean expanded = false;


    public TPExpandableHeightListView(Context context) {
        super(context);
    }

    public TPExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * When expanded, all rows are measured at once and that height is written into the layout
     * params, so the list can sit inside a ScrollView at full height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST));
            // getLayoutParams() can be null if none have been set, so expanding before the view
            // has params throws here.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
