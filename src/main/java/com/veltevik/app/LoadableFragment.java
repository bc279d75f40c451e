/*
 * Tracks whether the fragment is between resume and pause/stop/destroy, and drives a refresh
 * indicator. refresh() shows the R.id.refresh view, marks the next load as the first page and
 * calls the subclass's onRefresh. onRefreshed() hides the indicator again.
 */
package com.veltevik.app;

import android.view.Menu;
import android.view.View;

import com.veltevik.R;

public abstract class LoadableFragment extends TmonFragment {
	protected static final int MENU_REFRESH = Menu.FIRST + 0;

	protected View footerView;
	protected View footerLoadingView;
	private View refreshView;

	protected int REFRESH_INTERVAL = 600;
	protected boolean isFirstPage = true;
	public boolean isStopped = false;

	@Override
	public void onStart() {
		super.onStart();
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

	public final void refresh() {
		// getView() must already exist, so refresh() can only be called after the fragment's view
		// is created. The lookup happens once and is then cached.
		if (refreshView == null) refreshView = getView().findViewById(R.id.refresh);

		if (refreshView != null) refreshView.setVisibility(View.VISIBLE);

		isFirstPage = true;
		onRefresh();
	}

	public boolean isRefreshed() {
		// Returns false before the first refresh(), since refreshView is still null then.
		if (refreshView != null && refreshView.getVisibility() == View.GONE)	return true;
		else	return false;
	}

	public final void onRefreshed() {
		if (refreshView != null) refreshView.setVisibility(View.GONE);
	}

	public abstract void onRefresh();
}
