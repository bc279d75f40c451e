/*
 * Measures every adapter row up front to build a table of vertical offsets, so the list's scroll
 * position in pixels can be derived from its first visible position. computeScrollY fills the
 * offsets and total height and sets the computed flag. getComputedScrollY combines the table with
 * the first child's top. Any failure there, such as a position past the table, is logged through
 * TmonCrashlytics and yields 0.
 */
package com.veltevik.view.quickreturnlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.observalbescrollview.ObservableListView;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnListView extends ObservableListView
{
    private boolean scrollYComputed = false;
    private int[] itemOffsets;
    private int itemCount;
    private int listHeight;
    private List<Integer> measuredHeights;

    public QuickReturnListView(Context context)
    {
        super(context);
    }

    public QuickReturnListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QuickReturnListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public int getListHeight()
    {
        return listHeight;
    }

    public void computeScrollY()
    {
        listHeight = 0;
        if ( getAdapter() == null ) {
            return;
        }

        itemCount = getAdapter().getCount();
        itemOffsets = new int[itemCount];

        if (measuredHeights == null)
        {
            measuredHeights = new ArrayList<Integer>();
        }

        for ( int i = 0; i < itemCount; ++i )
        {
            View view = getAdapter().getView( i, null, this );
            // Rows built with no parent may have no layout params; giving them match-parent width
            // and wrap-content height makes them measure like a list row.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // UNSPECIFIED in both directions puts no bound on the size, so each row reports its
            // natural measured height.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Each offset is the sum of earlier row heights: heights 40, 60, 50 give offsets 0,
            // 40, 100 and listHeight 150.
            itemOffsets[i] = listHeight;

            listHeight += view.getMeasuredHeight();
        }

        scrollYComputed = true;
    }

    public boolean scrollYIsComputed()
    {
        return scrollYComputed;
    }

    public int getComputedScrollY()
    {
        try {
            int pos = getFirstVisiblePosition();
            View view = getChildAt( 0 );
            // With no child laid out yet, or an empty list, 0 is returned instead of reading the
            // table.
            return view != null ? itemOffsets[pos] - view.getTop() : 0;
        } catch (Exception e) {
            // Covers a null itemOffsets before computeScrollY or a first visible position beyond
            // the table when the adapter has grown since.
            TmonCrashlytics.logException(e);
        }
        return 0;
    }
}
