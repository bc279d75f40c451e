/*
 * Loads the super pick deal list with GetSuperPickDealListApi and builds it into a
 * MartSubItemDataSet, shown by a MartExpandableListAdapter on a white background. createDataSet
 * makes the adapter once. It then shows an error view when the response has no deals, and
 * otherwise builds the list rows.
 */
package com.veltevik.home.supermart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.common.api.base.Api;
import com.veltevik.home.supermart.api.GetSuperPickDealListApi;
import com.veltevik.home.supermart.data.model.MartSuperPickList;
import com.veltevik.tmoncommon.util.DIPManager;

/**
 * The super pick page (SuperPickActivity): today's super price deals under their count, each
 * opening its options in place.
 */
public class SuperPickFragment extends MartListCommonFragment<MartSuperPickList, MartSubItemDataSet> {

    /**
     * Height of the spacer at the top of the list; getListTop adds the same value, so the two stay
     * in step.
     */
    private final int paddingHeight = DIPManager.INSTANCE.dp2px(61.0F);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public Api<MartSuperPickList> getApi() {
        return new GetSuperPickDealListApi();
    }

    @Override
    public void createDataSet(MartSuperPickList data) {
        // The adapter is made on the first response only; later responses reuse it over the same
        // dataSet.
        if (adapter == null) {
            adapter = new MartExpandableListAdapter(dataSet);
            setAdapter(adapter);
        }

        // A null response or one without deals shows the error view, and no rows are added.
        if (data == null || !data.hasDeals()) {
            showErrorView("data");
            return;
        }
        // Spacer, the title with the deal count, the deals, then the footer.
        dataSet.addPaddingItem(paddingHeight);
        dataSet.addSuperPriceTitle(data.getDeals().size());
        dataSet.addDealItem(data.getDeals(), this, getRefreshable(), false);
        addFooterMsg(getString(R.string.mart_list_bottom_message));
    }

    @Override
    public MartSubItemDataSet initDataSet() {
        return new MartSubItemDataSet();
    }

    @Override
    public int getListTop() {
        // The list top is moved down by the spacer's height; for example, a base top of 0 becomes
        // 61dp in pixels.
        return super.getListTop() + paddingHeight;
    }
}
