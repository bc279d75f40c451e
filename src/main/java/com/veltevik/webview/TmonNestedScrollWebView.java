/*
 * Turns vertical finger drags on the inner web view into nested-scroll calls, so an enclosing
 * nested-scrolling parent can scroll along with the page. The constructor hooks a touch listener
 * onto the view returned by getWebView(). On down, the listener resets the running offset and
 * starts a vertical nested scroll. On move, it offers the drag to the parent first and then
 * reports the downward-drag remainder. On up or cancel, it stops the nested scroll. Every
 * NestedScrollingChild method is forwarded to a helper bound to that same inner view, and the
 * listener's calls reach the helper through these overrides.
 */
package com.veltevik.webview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class TmonNestedScrollWebView extends TmonWebView implements NestedScrollingChild {

	public static final String TAG = TmonNestedScrollWebView.class.getSimpleName();
	private NestedScrollingChildHelper nestedScrollingHelper;
	/**
	 * Total distance moved during the current gesture, built from the window shifts the helper
	 * reports; it is zeroed on each ACTION_DOWN and added to every later event's location.
	 */
	private int nestedOffsetY;
	private WebView webView;

	private int lastTouchY;
	/**
	 * Reused output arrays for the helper calls; only index 1, the vertical value, is read.
	 */
	private final int[] scrollOffset = new int[2];
	private final int[] scrollConsumed = new int[2];

	public TmonNestedScrollWebView(Context context) {
		this(context, null);
	}

	public TmonNestedScrollWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TmonNestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		webView = getWebView();

		// WebView에 직접 적합한 touch listener 클래스
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MotionEvent trackedEvent = MotionEvent.obtain(event);

				final int action = MotionEventCompat.getActionMasked(event);
				if (action == MotionEvent.ACTION_DOWN) {
					nestedOffsetY = 0;
				}

				// Read before offsetLocation below, so touchY and lastTouchY stay in raw view
				// coordinates.
				int touchY = (int) event.getY();
				event.offsetLocation(0, nestedOffsetY);

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					lastTouchY = touchY;
					startNestedScroll(View.SCROLL_AXIS_VERTICAL);
					break;

				case MotionEvent.ACTION_MOVE:
					// Positive when the finger moves up: lastTouchY 500 and touchY 470 give deltaY
					// 30.
					int deltaY = lastTouchY - touchY;

					// By the helper's argument order, scrollOffset receives what the parent
					// consumed and scrollConsumed receives the view's shift in the window.
					if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
						// The parent's consumed part is removed from the drag: if deltaY is 30 and
						// the parent took 20, 10 remains.
						deltaY -= scrollOffset[1];
						trackedEvent.offsetLocation(0, scrollConsumed[1]);
						nestedOffsetY += scrollConsumed[1];
					}

					int oldY = getScrollY();
					int scrolledDeltaY = 0;
					int unconsumedY = 0;
					int consumedY = 0;
					// Shifting lastTouchY by the window shift keeps the next delta relative to
					// where the view now sits.
					lastTouchY = touchY - scrollConsumed[1];

					// Only a downward finger drag (negative deltaY) is reported after the
					// pre-scroll.
					if (deltaY < 0) {
						// scrolledDeltaY is the scroll position clamped at 0: with oldY 10 and
						// deltaY -30, it is 0, unconsumedY is -30 - (0 - 10) = -20, and consumedY
						// is 0 - (-20) = 20; with oldY 100 it is 70, unconsumedY 0 and consumedY
						// 70.
						scrolledDeltaY = Math.max(0, oldY + deltaY);
						unconsumedY = deltaY - (scrolledDeltaY - oldY);
						consumedY = scrolledDeltaY - unconsumedY;

						// The last array again receives the window shift, which is then taken off
						// lastTouchY and added to the running offset.
						if (dispatchNestedScroll(0, consumedY, 0, unconsumedY, scrollConsumed)) {
							lastTouchY -= scrollConsumed[1];
							trackedEvent.offsetLocation(0, scrollConsumed[1]);
							nestedOffsetY += scrollConsumed[1];
						}
					}

					trackedEvent.recycle();
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					stopNestedScroll();
					break;
				}
				// Returning false leaves the web view to handle every touch itself; the listener
				// only observes.
				return false;
			}
		});
		// Binding the helper to the inner web view makes parent lookup and scroll dispatch start
		// from that view rather than from this wrapper.
		nestedScrollingHelper = new NestedScrollingChildHelper(webView);
		setNestedScrollingEnabled(true);
	}

	/**
	 * This method and those below delegate unchanged to the helper.
	 */
	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		nestedScrollingHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedScrollingHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return nestedScrollingHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		nestedScrollingHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedScrollingHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
