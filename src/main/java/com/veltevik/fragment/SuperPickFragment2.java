/*
 * Builds the super-pick deal list on the shared mart list base. It hides the mart tab menu and
 * makes the header transparent before inflating, and loads data through GetSuperPickDealListApi.
 * The MartSubItemDataSet is then filled with a padding row, a title holding the deal count, the
 * deal rows and a footer message.
 */
package com.veltevik.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.api.common.Api;
import com.veltevik.home.supermart.api.GetSuperPickDealListApi;
import com.veltevik.home.supermart.data.model.MartSuperPickList;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;

public class SuperPickFragment2 extends MartListCommonFragment<MartSuperPickList, MartSubItemDataSet> {

    /**
     * Converted from 61dp once per instance. The same value is used for the padding row and in
     * getListTop, so the list offset matches that row.
     */
    private int paddingHeight = DIPManager.dp2px(61.0F);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        (getActivity().findViewById(R.id.mart_tab_menu2)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.header)).setBackgroundColor(Color.TRANSPARENT);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    Api<MartSuperPickList> createApi() {
        return new GetSuperPickDealListApi();
    }

    @Override
    protected void createDataSet(MartSuperPickList data) {
        _eventTracking(data);

        // The adapter is created on the first data and bound to dataSet; later loads only add rows
        // to that dataSet.
        if(adapter == null)
        {
            adapter = new MartExpandableListAdapter(dataSet);
            setAdapter(adapter);
        }

        // A null or empty deal list shows the "data" error view and leaves the progress view
        // visible.
        if(ListUtils.isEmpty(data.getDeals()))
        {
            showErrorView("data");
        }
        else
        {
            int dealCount = data.getDeals().size();
            // The order of these calls sets the row order: padding, title, deals, then footer.
            dataSet.addPaddingItem(paddingHeight);
            dataSet.addSuperPriceTitle(dealCount);
            dataSet.addDealItem(data.getDeals(), this, getRefreshable());

            dataSet.addFooterMsg( getString(R.string.mart_list_bottom_message));
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected MartSubItemDataSet initDataSet() {
        return new MartSubItemDataSet();
    }

    @Override
    protected int getListTop() {
        // Adds the padding height to the base top so the list top sits below the transparent
        // header area.
        return super.getListTop() + paddingHeight;
    }
}
