/*
 * Extends an observable web view so that one optional listener hears of each over-scroll before
 * the inherited handling runs. Touch events go straight to the superclass unchanged.
 */
package com.veltevik.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.veltevik.interfaces.WebViewOverScrolled;
import com.veltevik.view.observalbescrollview.ObservableWebView;

public class TmonObservableWebView extends ObservableWebView {
	public TmonObservableWebView(Context context) {
		super(context);
	}

	public TmonObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TmonObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private WebViewOverScrolled overScrolledListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Replaces any earlier listener; passing null turns notification off.
	 */
	public void setOverScrolledListener(WebViewOverScrolled listener) {
		this.overScrolledListener = listener;
	}

	@Override
    @SuppressLint("NewApi")
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// The listener gets the clamped flags and positions first, and then the superclass handles
		// them the same way whether or not a listener is set.
		if (overScrolledListener != null) {
			overScrolledListener.onOverScrolledForWebView(scrollX, scrollY, clampedX, clampedY);
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

}
