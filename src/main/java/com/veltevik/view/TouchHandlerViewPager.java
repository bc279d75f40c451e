/*
 * ViewPager that, each time it checks a touch event for interception, tells the parent given to
 * setParentView to stop intercepting so the pager keeps the swipe; with no parent set it acts as a
 * plain ViewPager.
 */
package com.veltevik.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class TouchHandlerViewPager extends ViewPager {
	
	ViewGroup parentView;

	public TouchHandlerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TouchHandlerViewPager(Context context) {
		super(context);
	}
	
	public void setParentView(ViewGroup parentView){
		this.parentView = parentView;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(parentView != null){
			parentView.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
