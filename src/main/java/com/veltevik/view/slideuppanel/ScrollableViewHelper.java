/*
 * Measures how far a scrollable child is from the top when sliding up, or how much content is left
 * below its visible area otherwise, so a sliding panel can decide whether the child should consume
 * the scroll. A TmonWebViewLayout is checked before plain WebView and measured through its inner
 * web view. ListView and RecyclerView offsets are estimated from one visible row's height, so they
 * assume equal row heights. Null views, views of other types, empty lists and lists without
 * adapters give 0.
 */
package com.veltevik.view.slideuppanel;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.webview.TmonWebView;
import com.veltevik.webview.TmonWebViewLayout;

public class ScrollableViewHelper {

	public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
		if (scrollableView == null) {
			return 0;
		}
		if (scrollableView instanceof TmonWebViewLayout) {

			if (isSlidingUp) {
				return ((TmonWebViewLayout)scrollableView).getWebView().getScrollY();
			} else {
				TmonWebView webView = ((TmonWebViewLayout)scrollableView).getWebView();
				int webViewVisibleHeight = webView.getHeight() + webView.getScrollY();
				// getContentHeight is in CSS pixels, so it is scaled by screen density before the
				// visible bottom edge is subtracted.
				return (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density) - webViewVisibleHeight;
			}
		}
		if (scrollableView instanceof WebView) {

			if (isSlidingUp) {
				return scrollableView.getScrollY();
			} else {
				WebView webView = (WebView) scrollableView;
				int webViewVisibleHeight = webView.getHeight() + webView.getScrollY();
				return (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density) - webViewVisibleHeight;
			}
		}
		if (scrollableView instanceof ScrollView) {

			if (isSlidingUp) {
				return scrollableView.getScrollY();
			} else {
				ScrollView scrollView = (ScrollView) scrollableView;
				int scrollViewVisibleHeight = scrollView.getHeight() + scrollView.getScrollY();
				// Uses the bottom of the first child as the content height, so the ScrollView must
				// have a child.
				return scrollView.getChildAt(0).getBottom() - scrollViewVisibleHeight;
			}
		}
		if (scrollableView instanceof ListView) {

			ListView listView = (ListView) scrollableView;
			if (listView.getChildCount() > 0) {
				if (listView.getAdapter() == null) {
					return 0;
				}
				if (isSlidingUp) {
					View topChild = listView.getChildAt(0);

					// Example: first visible position 3, row height 100 and top -40 give 300 -
					// (-40) = 340 pixels scrolled.
					int newVerticalScrollRange = listView.getFirstVisiblePosition() * topChild.getHeight();
					int newVerticalScrollOffset = topChild.getTop();
					return newVerticalScrollRange - newVerticalScrollOffset;
				} else {
					View bottomChild = listView.getChildAt(listView.getChildCount() - 1);

					// Rows after the last visible one times the bottom row's height, plus how far
					// that row extends past the list's bottom.
					int newVerticalScrollRange = (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * bottomChild.getHeight();
					int newVerticalScrollOffset = bottomChild.getBottom() - listView.getBottom();
					return newVerticalScrollRange + newVerticalScrollOffset;
				}
			}
		}
		if (scrollableView instanceof RecyclerView) {

			RecyclerView recyclerView = (RecyclerView) scrollableView;
			if (recyclerView.getChildCount() > 0) {

				RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
				if (recyclerView.getAdapter() == null) {
					return 0;
				}

				if (isSlidingUp) {
					View topChild = recyclerView.getChildAt(0);

					// Same estimate as the ListView case, using decorated heights so item
					// decorations count toward row size.
					int newVerticalScrollRange = recyclerView.getChildLayoutPosition(topChild) * manager.getDecoratedMeasuredHeight(topChild);
					int newVerticalScrollOffset = manager.getDecoratedTop(topChild);
					return newVerticalScrollRange - newVerticalScrollOffset;
				} else {
					View bottomChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);

					int newVerticalScrollRange = (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(bottomChild) - 1) * manager.getDecoratedMeasuredHeight(bottomChild);
					int newVerticalScrollOffset = manager.getDecoratedBottom(bottomChild) - recyclerView.getBottom();
					return newVerticalScrollRange + newVerticalScrollOffset;
				}
			}
		}
		return 0;
	}
}
