/*
 * Base fragment for screens that reload content. refresh shows the loading view, marks the next
 * load as the first page and calls the subclass's onRefresh; the subclass calls onRefreshed to
 * hide that view when loading ends. isStopped is set on pause, stop and destroy, and cleared on
 * resume.
 */
package com.veltevik.common.fragment;

import android.view.View;

import com.veltevik.R;

public abstract class LoadableFragment extends TmonFragment {

	public static final int MENU_REFRESH = 1;
	
	/** 로딩 */
	public View refreshView;

	/** 컨텐츠 끝을 알리는 Footer */
	public View footerView;
	public View footerLoadingView;

	public int REFRESH_INTERVAL = 600;

	public boolean isFirstPage = true;

	public boolean isStopped = false;

	public boolean isRefreshed() {
		// Returns false until refreshView has been found, so before the first refresh this reports
		// not refreshed.
		return refreshView != null && refreshView.getVisibility() == View.GONE;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		isStopped = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isStopped = true;

	}

	/**
	 * 로딩 중을 표시하는 뷰를 숨깁니다.
	 */
	public final void onRefreshed() {
		if (refreshView != null)
			refreshView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		isStopped = false;

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		isStopped = true;
	}

	/**
	 * 컨텐츠를 새로 고침 합니다.
	 */
	public final void refresh() {
		if (refreshView == null) {
			// Looked up once from the fragment's layout. getView must be non-null here, so refresh
			// only works after the view is created.
			refreshView = getView().findViewById(R.id.refresh);
		}
		if (refreshView != null)
			refreshView.setVisibility(View.VISIBLE);

		isFirstPage = true;

		onRefresh();
	}

	/** 컨텐츠 리로딩 콜백 */
	public abstract void onRefresh();
}
