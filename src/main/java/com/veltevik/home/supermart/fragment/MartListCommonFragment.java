/*
 * Serves as the shared base for the mart list fragments. It holds the adapter, the categories and
 * a cached Refreshable, and it turns option add and remove callbacks into data-set edits plus
 * matching adapter notifications. Load errors close the loader and show the error view. Subclasses
 * create the adapter and fill dataSet, and both responses and errors are also posted to the
 * test-mode event bus.
 */
package com.veltevik.home.supermart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.busevent.test.BusEventTestModeProvider;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.common.interfaces.MartCommonInterface;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.activity.MartFavoriteBuyActivity;
import com.veltevik.home.supermart.activity.SuperPickActivity;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.main.MainActivity;
import com.veltevik.type.Category;
import com.veltevik.type.DealLaunchType;

import java.util.List;

/**
 * 슈퍼마트에서 사용하는 항목들을 위한 공통 프래그먼트
 * Generic<T> 각각의 응답 전문
 *
 */

public abstract class MartListCommonFragment<T, D extends MartSubItemDataSet>
		extends TmonRecyclerViewFragment<T, D>
		implements DataSetChangedListener<MartOption>, MartCommonInterface {

	/**
	 * Created by subclasses; the data-set callbacks below use it directly, so it must be set
	 * before they fire.
	 */
	public MartExpandableListAdapter adapter;
	/**
	 * Filled lazily by getRefreshable from the host activity.
	 */
	public Refreshable refreshable;
	public Category category;
	public Category subCategory;

	@Override
	public Category getCategory() {
		return category;
	}

	@Override
	public Category getSubCategory() {
		return subCategory;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public MartSubItemDataSet getDataSet() {
		return (MartSubItemDataSet)dataSet;
	}

	@Override
	public int getLoadingBottomPadding() {
		if (getActivity() instanceof MainActivity) {
			return getResources().getDimensionPixelSize(R.dimen.tmon_loading_progress_padding_with_navi_viewpager);
		} else {
			return super.getLoadingBottomPadding();
		}
	}



	@Override
	public int getLayoutId() {
		return R.layout.common_recyclerview_mart_fragment;
	}

	@Override
	public String getRefKey() {
		return "tmon_mart";
	}

	protected boolean isActivityStart = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The move-to-top button is enabled only when the host is SuperPickActivity or
		// MartFavoriteBuyActivity.
		isActivityStart = getActivity() instanceof SuperPickActivity || getActivity() instanceof MartFavoriteBuyActivity;
		setEnableMoveTopBtn(isActivityStart);

		return view;
	}

	@Override
	public void onDataSetAdded(int startIndex, List<MartOption> list) {
		((MartSubItemDataSet)dataSet).addDealOption(startIndex, list, getRefreshable(), false);
		// The notify range starts at startIndex + 1, so the options sit right after the row at
		// startIndex; removal uses the same offset.
		adapter.notifyItemRangeInserted(startIndex + 1, list.size());
	}

	@Override
	public void onDataSetRemoved(int startIndex, List<MartOption> list) {
		((MartSubItemDataSet)dataSet).removeDealOption(startIndex, list);
		adapter.notifyItemRangeRemoved(startIndex + 1, list.size());
	}

	@Override
	public void refresh() {
		super.refresh();

		// hasNext is reset only after the base refresh has run.
		hasNext = false;
	}

	protected boolean hasNext = false;

	@Override
	public void onErrorResponse(VolleyError error) {
		// After the base handling, this closes the loader, shows the error view and posts the
		// error to the test-mode bus.
		super.onErrorResponse(error);

		stopLoadingProgress();
		showErrorView(error);
		_eventTracking(error);
	}

	@Override
	public Refreshable getRefreshable() {
		// Caches the activity only if it implements Refreshable. Otherwise it returns null and
		// tries again on the next call.
		if (refreshable == null && getActivity() instanceof Refreshable) {
			refreshable = (Refreshable) getActivity();
		}
		return refreshable;
	}

	@Override
	public void startLoadingProgress() {
		// Both show and close check loadingView for null, so calling them before a loading view
		// exists does nothing.
		if (loadingView != null) {
			loadingView.show();
		}
	}

	@Override
	public void stopLoadingProgress() {
		if (loadingView != null) {
			loadingView.close();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();


	}

	public void _eventTracking(T o) {
		BusEventTestModeProvider.getInstance().post(o);
	}

	public void _eventTracking(VolleyError e) {
		BusEventTestModeProvider.getInstance().post(e);
	}

	/**
	 * The footer goes in before the padding item, so the padding stays the last entry; a null
	 * message is accepted.
	 */
	public final void addFooterMsg(String footerMsg) {
		((MartSubItemDataSet)dataSet).addFooterMsg(footerMsg);

		// 탭바 높이만큼 하단 여백 추가
		((MartSubItemDataSet)dataSet).addPaddingItem(getResources().getDimensionPixelSize(R.dimen.tabbar_height));
	}

	@Override
	public void onDataSetAdded(int startIndex, List<MartOption> list, DealLaunchType launchType) {
		((MartSubItemDataSet)dataSet).addDealOption(startIndex, list, launchType, getRefreshable(), false);
		adapter.notifyItemRangeInserted(startIndex + 1, list.size());
	}

	/**
	 * dealNo is ignored, so this overload behaves exactly like the launch-type version.
	 */
	@Override
	public void onDataSetAdded(int startIndex, List<MartOption> list, DealLaunchType launchType, int dealNo) {
		onDataSetAdded(startIndex, list, launchType);
	}
}
