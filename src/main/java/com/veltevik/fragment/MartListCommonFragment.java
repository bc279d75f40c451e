/*
 * Shared base for mart list screens built on TmonRecyclerViewFragment. It holds the adapter,
 * category and sub category, and registers on the event bus from view creation until onDestroy.
 * Loaded data and errors are posted on that bus. As DataSetChangedListener it inserts or removes
 * deal option rows in the dataSet and notifies the adapter at the matching positions. getListTop
 * and the progress methods give subclasses a common starting point.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.type.Category;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.view.OnScrollListenerForBottomTab;

import java.util.List;

public abstract class MartListCommonFragment<T, D extends MartSubItemDataSet> extends TmonRecyclerViewFragment<T, D> implements DataSetChangedListener<MartOption>, MartFragment.MartCommonInterface {
	public MartExpandableListAdapter adapter;
	public Refreshable refreshable;

    Category category;
    Category subCategory;

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBusProvider.getInstance().getBus().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void createView() {
		super.createView();
		// Each created view gets the bottom tab scroll listener.
		getRecyclerView().addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusProvider.getInstance().getBus().unregister(this);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		this._eventTracking(volleyError);
	}

	public Refreshable getRefreshable() {
		// Lazily caches the activity as Refreshable; when the activity is not one, it stays null
		// and is checked again on the next call.
		if (refreshable == null && getActivity() instanceof Refreshable) {
			refreshable = (Refreshable) getActivity();
		}
		return refreshable;
	}

	protected void _eventTracking(T data) {
		EventBusProvider.getInstance().getBus().post(data);
	}

	protected void _eventTracking(VolleyError error) {
		EventBusProvider.getInstance().getBus().post(error);
	}

	@Override
	public void onDataSetAdded(int insertPoint, List<MartOption> items) {
		((MartSubItemDataSet) dataSet).addDealOption(insertPoint, items, getRefreshable(), false);
		adapter.notifyItemRangeInserted(insertPoint + 1, items.size());
	}

    @Override
    public void onDataSetAdded(int position, List<MartOption> objects, DealLaunchType dealLaunchType) {
        ((MartSubItemDataSet) dataSet).addDealOption(position, objects, dealLaunchType, getRefreshable(), false);
        adapter.notifyItemRangeInserted(position + 1, objects.size());
    }

	@Override
	public void onDataSetRemoved(int removePoint, List<MartOption> items) {
		((MartSubItemDataSet) dataSet).removeDealOption(removePoint, items);
		// Uses the same offset as insertion, so rows below the row at removePoint are removed.
		adapter.notifyItemRangeRemoved(removePoint + 1, items.size());
	}

    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    public void setSubCategory(Category category) {
        this.subCategory = category;
    }

    @Override
    public Category getSubCategory() {
        return subCategory;
    }

    @Override
    protected void startLoadingProgress() {
        Log.d(null);
        if (null != progressView) {
            progressView.show();
        }
    }

    @Override
    protected void stopLoadingProgress() {
        Log.d(null);
        if (null != progressView) {
            progressView.close();
        }
    }

    @Override
    protected int getListTop() {
        // A negative spinner diameter, or 0 without a refresh layout; subclasses add their own
        // padding to this value.
        return getRefreshLayout() != null ? -getRefreshLayout().getProgressCircleDiameter() : 0;
    }
}
