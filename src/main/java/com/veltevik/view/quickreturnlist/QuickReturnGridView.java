/*
 * Measures every adapter item up front to build a table of vertical offsets, so the grid's scroll
 * position in pixels can be derived from its first visible position. computeScrollY fills the
 * offset table and total height and sets the computed flag. getComputedScrollY reads that table,
 * so computeScrollY must have run for the current adapter contents first.
 */
package com.veltevik.view.quickreturnlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.veltevik.view.headergridview.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnGridView extends HeaderGridView
{
    private boolean scrollYComputed = false;
    private int[] itemOffsets;
    private int itemCount;
    private int listHeight;
    private List<Integer> measuredHeights;

    public QuickReturnGridView(Context context)
    {
        super(context);
    }

    public QuickReturnGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getListHeight()
    {
        return listHeight;
    }

    public void computeScrollY()
    {
        // The total is reset first so an early return with no adapter leaves listHeight at 0 and
        // the flag unchanged.
        listHeight = 0;
        if ( getAdapter() == null )
            return;

        itemCount = getAdapter().getCount();
        itemOffsets = new int[itemCount];

        if (measuredHeights == null) {
            measuredHeights = new ArrayList<Integer>();
        }

        for ( int i = 0; i < itemCount; ++i )
        {
            View view = getAdapter().getView( i, null, this );
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Offsets accumulate each item's height in adapter order; heights 100, 80, 120 give
            // offsets 0, 100, 180 and listHeight 300.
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
        int pos = getFirstVisiblePosition();
        // The first child's top is zero or negative when partly scrolled off, so subtracting it
        // adds the hidden part: offset 180 with top -30 gives 210.
        return itemOffsets[pos] - getChildAt( 0 ).getTop();
    }
}
