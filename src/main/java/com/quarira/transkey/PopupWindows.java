/*
 * Wraps an Android PopupWindow together with its context and WindowManager for subclasses to build
 * on. A content view must be set through setContentView before showPopup, which then sets
 * background, size, touch and focus but does not display the window. Subclasses position and show
 * it themselves. onBeforeShow runs first inside showPopup, while onPrepare is an empty hook that
 * is not called here.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quarira.transkey.util.StringDecoder;

/**
 * This is a little utility class which allow you to easily display new popup
 * windows.
 */
public class PopupWindows {
	protected Context context;
	protected PopupWindow popupWindow;
	protected WindowManager windowManager;
	protected View contentView;

	protected Drawable backgroundDrawable = null;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context
	 */
	public PopupWindows(Context context) {
		this.context = context;
		// Created once per instance, and every setter and showPopup acts on this same window.
		this.popupWindow = new PopupWindow(context);
		windowManager = (WindowManager) context
				.getSystemService(StringDecoder.decodeText(""));
	}

	protected void onPrepare() {
	}

	protected void onBeforeShow() {
	}

	protected void showPopup(int width) {
		// Fails fast when setContentView was never called, before any window setting is touched.
		if (contentView == null) {
			throw new IllegalStateException(RecycleUtils.reverseXorText(""));
		}

		onBeforeShow();

		// The platform PopupWindow handles outside touches only when a background is set, so an
		// empty BitmapDrawable is used when no drawable was supplied.
		if (backgroundDrawable == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(backgroundDrawable);
		}

		// A width of zero or less falls back to wrap content; for example 0 becomes WRAP_CONTENT
		// and 300 stays 300 pixels.
		if (width > 0) {
			popupWindow.setWidth(width);
		} else {
			popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		}
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
	}

	/**
	 * Dismiss the popup window.
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setBackgroundDrawable(Drawable backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	/**
	 * Set content view.
	 * 
	 * @param layoutResID
	 *            Resource id
	 */
	public void setContentView(int layoutResID) {
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(RecycleUtils.reverseXorText(""));

		// Inflating with a null parent means the layout's root params are not resolved against any
		// container.
		setContentView(inflator.inflate(layoutResID, null));
	}

	/**
	 * Set content view.
	 * 
	 * @param root
	 *            Root view
	 */
	public void setContentView(View root) {
		// Kept in the field so showPopup can check that a content view exists.
		this.contentView = root;

		popupWindow.setContentView(root);
	}

	/**
	 * Set listener on window dismissed.
	 * 
	 * @param listener
	 *            Listener
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}
}
