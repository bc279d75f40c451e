package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * When expanded, this GridView measures tall enough for every row, so it can sit inside a
 * scrolling parent without scrolling itself. Folded, it keeps the height its layout gives it,
 * which getUnexpandedHeight reports.
 */
public class ExpandableHeightGridView extends GridView
{

    boolean expanded = false;
    private int unexpandedHeight = 0;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded())
        {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Pins the measured height into the layout params. This needs the view to have params
            // from a parent.
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            unexpandedHeight = getMeasuredHeight();
        }
    }

    public int getUnexpandedHeight()
    {
        return unexpandedHeight;
    }


    public void setExpanded(boolean expanded)
    {
        // No relayout is requested here. The change applies at the next measure pass.
        this.expanded = expanded;
    }
}
