/*
 * View pager whose swiping can be switched off. While pagingEnabled is false, both touch handlers
 * return false, so the pager neither takes touches from its children nor consumes them itself.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ExtendViewPager extends TmonViewPager 
{
    public boolean pagingEnabled = true;

    public ExtendViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (pagingEnabled) {
            return super.onTouchEvent(event); 
        } else {
            return false;
        }
    }

    /**
     * Can be toggled at any time and applies from the next touch event.
     */
    public void setEnablePaging(boolean enable)
    {
        this.pagingEnabled = enable;
    }

}
