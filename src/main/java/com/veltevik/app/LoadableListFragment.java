/*
 * List fragment base mirroring the list activity. It tracks whether the fragment is stopped,
 * attaches one footer on the first setFooter call, and turns off header dividers when it starts.
 * Its refresh() shows R.id.refresh, resets isFirstPage, calls onRefresh and then clears the
 * inherited refreshLayout's refreshing state. The indicator stays up until onRefreshed() hides it.
 */
package com.veltevik.app;

import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.view.FooterView;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadableListFragment extends TmonListFragment {
	protected static final int MENU_REFRESH = Menu.FIRST + 0;

	protected View footerView;
	protected View footerLoadingView;
	private View refreshView;

	protected boolean isFirstPage = true;
	protected boolean isStopped = false;

	@Override
	public void onStart() {
		super.onStart();
		// Done in onStart rather than at creation because the list view belongs to the fragment's
		// view, which exists by this point.
		if (getListView() != null) getListView().setHeaderDividersEnabled(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isStopped = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		isStopped = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isStopped = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isStopped = false;
	}

	public void setFooterLoadingVisible(boolean visible) {
		if (footerLoadingView != null) {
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
		if (footerView == null) {
			// Uses getActivity(), so the fragment must be attached when a footer is first set.
			footerView = new FooterView(getActivity().getBaseContext(), null);
			footerLoadingView = footerView.findViewById(R.id.footer_loading);
			if (showGrayView) footerView.findViewById(R.id.gray_empty_view).setVisibility(View.VISIBLE);
			getListView().addFooterView(footerView);
		}
	}

	public void setFooter(int footerHeight, int emptyViewVisibility) {
		if (footerView == null) {
			footerView = new FooterView(getActivity().getBaseContext(), null);
			getListView().addFooterView(footerView);
			footerView.findViewById(R.id.top_empty_view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerHeight));
			footerView.findViewById(R.id.top_empty_view).setVisibility(emptyViewVisibility);
		}
	}

	@Override
	public void refresh() {
		// Requires the fragment's view, and caches the lookup after the first call.
		if (refreshView == null) refreshView = getView().findViewById(R.id.refresh);
		if (refreshView != null) refreshView.setVisibility(View.VISIBLE);
		isFirstPage = true;
		onRefresh();
		// Runs right after onRefresh returns, so the refreshLayout stops its refreshing state
		// while refreshView remains visible until onRefreshed().
		if(refreshLayout != null)	refreshLayout.setRefreshing(false);
	}

	public boolean isRefreshed() {
		// False until refresh() has found the view and onRefreshed() has hidden it.
		if (refreshView != null && refreshView.getVisibility() == View.GONE) return true;
		else return false;
	}

	public final void onRefreshed() {
		if (refreshView != null) refreshView.setVisibility(View.GONE);
	}
}
