/*
 * Shows a plan deal list chosen by a category serial taken from the launching intent. onCreateView
 * hides the activity's tab menu and makes its header transparent. createApi reads the serial and
 * finishes the activity when it is not positive. createDataSet shows the error view for an empty
 * deal list; otherwise it adds padding, an optional image header with the deal count, the toolbar
 * title, the deals and a footer.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.api.GetMartPlanDealListApi;
import com.veltevik.api.common.Api;
import com.veltevik.data.mart.MartPlanDealList;
import com.veltevik.interfaces.MenuBarController;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;

public class MartPlanFragment extends MartListCommonFragment<MartPlanDealList, MartSubItemDataSet> {
	Activity activity;

	private MenuBarController menuBarController;
	private int categorySerial;
    private int listTopPadding = DIPManager.dp2px(61f);
    private View headerView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();

        // tab menu bar GONE
        activity.findViewById(R.id.mart_tab_menu2).setVisibility(View.GONE);
        activity.findViewById(R.id.header).setBackgroundColor(Color.TRANSPARENT);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void createView() {
		super.createView();

		if (null == menuBarController) {
			// The host activity must implement MenuBarController; it is used only to set the
			// toolbar title.
			menuBarController = (MenuBarController) activity;
		}
	}

    @Override
    Api<MartPlanDealList> createApi() {
        GetMartPlanDealListApi api = new GetMartPlanDealListApi();
        // Defaults to -1; for 0 or below the activity is finished, yet the API is still returned
        // without a serial.
        categorySerial = activity.getIntent().getIntExtra("com.veltevik.category.serial", -1);
        if (categorySerial > 0) {
            api.setCategorySerial(categorySerial);
        } else {
            if (isAdded()) {
                activity.finish();
            }
        }
        return api;
    }

	@Override
	protected void createDataSet(MartPlanDealList data) {
		_eventTracking(data);

		if (adapter == null) {
			adapter = new MartExpandableListAdapter(dataSet);
			setAdapter(adapter);
		}

        int totalcount = 0;

        // With no deals, the error view is shown and nothing is added to the dataSet.
        if (ListUtils.isEmpty(data.getDeals())) {
            showErrorView("data");
            return;
        } else {
            totalcount = data.getDeals().size();
        }

        // Leading padding matching the amount that getListTop adds.
        dataSet.addPaddingItem(listTopPadding);

        // header
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            setImageHeader(data.getImageUrl(), totalcount);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            if (null != menuBarController) menuBarController.getToolBar().setTitle(data.getTitle());
        }

        // This fragment receives option expansion callbacks through the base class.
        dataSet.addDealItem(data.getDeals(), this, getRefreshable());

		/**
		 * Footer message
		 */
        dataSet.addFooterMsg(null);
        errorView.setVisibility(View.GONE);
	}

	@Override
	protected MartSubItemDataSet initDataSet() {
		return new MartSubItemDataSet();
	}

	@Override
	protected int getListTop() {
		// For example, with a spinner diameter D the list top is the 61dp pixel value minus D.
		return super.getListTop() + listTopPadding;
	}

    private void setImageHeader(String imageUrl, int totalcount) {
        if (Log.DEBUG) Log.d(TAG, "[setImageHeader] ImageURL: " + imageUrl + ", TotalCount: " + totalcount);

        // The header view is inflated once and reused; each load adds it again as a window item.
        if (null == headerView) {
            headerView = View.inflate(getContext(), R.layout.mart_plan_list_header, null);
        }

        AsyncImageView asyncImageView = (AsyncImageView) headerView.findViewById(R.id.mart_plan_list_header_img);
        asyncImageView.setUrl(imageUrl);

        ((TextView) headerView.findViewById(R.id.mart_plan_total_count)).setText("전체 " + totalcount + "개");

        dataSet.addWindowItem(headerView);
        // A 5dp gap separates the header from the deal rows.
        dataSet.addPaddingItem(DIPManager.dp2px(5f));
    }
}
