/*
 * List activity base that tracks whether the screen is stopped and manages a single list footer
 * and a refresh indicator. A footer is created and attached only once, by whichever setFooter
 * overload runs first. refresh() shows R.id.refresh and calls the subclass's onRefresh, and
 * onRefreshed() hides it.
 */
package com.veltevik.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.view.FooterView;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadableListActivity extends TmonListActivity {
	protected static final int MENU_REFRESH = Menu.FIRST + 0;

	protected View footerView;
	protected View footerLoadingView;
    private View refreshView;

	protected int REFRESH_INTERVAL = 600;
	protected boolean isStopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (getListView() != null) getListView().setHeaderDividersEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isStopped = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStopped = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isStopped = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStopped = false;
	}

	public void setFooterLoadingVisible(boolean visible) {
		if (footerLoadingView != null) {
			// Has no effect if the footer came from setFooter(int, int), since that overload never
			// assigns footerLoadingView.
			footerLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setFooter() {
		setFooter(null, false);
	}

	public void setFooter(final AtomicBoolean isLoadingInitial) {
		setFooter(isLoadingInitial, false);
	}

	public void setFooter(final AtomicBoolean isLoadingInitial, boolean showGrayView) {
		// Later calls, even with different arguments, leave the existing footer untouched.
		if (footerView == null) {
			footerView = new FooterView(getBaseContext(), null);
			footerLoadingView = footerView.findViewById(R.id.footer_loading);
			if(showGrayView) footerView.findViewById(R.id.gray_empty_view).setVisibility(View.VISIBLE);
			getListView().addFooterView(footerView);
		}
	}

	public void setFooter(int footerHeight, int emptyViewVisibility) {
		if (footerView == null) {
			footerView = new FooterView(getBaseContext(), null);
			getListView().addFooterView(footerView);
			// footerHeight is passed straight to LayoutParams, so it is in pixels.
			footerView.findViewById(R.id.top_empty_view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerHeight));
			footerView.findViewById(R.id.top_empty_view).setVisibility(emptyViewVisibility);
		}
	}

	public final void refresh() {
		if (refreshView == null) refreshView = findViewById(R.id.refresh);
		if (refreshView != null) refreshView.setVisibility(View.VISIBLE);
		// Unlike the fragment versions, no first-page flag is reset here.
		onRefresh();
	}

    public final void onRefreshed() {
        if (refreshView != null) refreshView.setVisibility(View.GONE);
    }

	public abstract void onRefresh();
}
