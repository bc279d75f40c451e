/*
 * Edits the filter list in place: showFilters turns it into header and spec rows, reset clears the
 * checks and redraws, and apply returns that same list. The "order" filter is skipped both in the
 * rows and in the reset, so its checked spec passes back unchanged. Each rebuild clears the data
 * set and notifies the adapter, so the adapter must exist before the first call.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.databinding.ActivityTourDeallistFilterBinding;
import com.veltevik.tour.data.dataset.TourCViewOptionDataSet;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.tour.type.TourDealFilterSpec;

import java.util.ArrayList;

/**
 * The detail filter of a tour deal list: every filter of "extra_tour_parcel_list" but the sort
 * order, under its title, each spec a row that checks itself. Apply gives the filters back as
 * RESULT_OK, reset unchecks them all.
 */
public class TourDealListFilterActivity extends TmonActivity {

    public ArrayList<TourDealFilter> filterList;
    public TourCViewOptionDataSet dataSet = new TourCViewOptionDataSet();
    public HeteroItemListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTourDeallistFilterBinding binding = ActivityTourDeallistFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra leaves an empty list, so the screen shows no rows and apply returns an
        // empty list rather than null.
        filterList = getIntent().getParcelableArrayListExtra("extra_tour_parcel_list");
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        adapter = new HeteroItemListAdapter(dataSet);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Must follow the adapter's creation, because showFilters calls notifyDataSetChanged on
        // it.
        showFilters();

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnReset.setOnClickListener(v -> {
            for (TourDealFilter filter : filterList) {
                // Skips exactly the filters that showFilters leaves out, so the sort order
                // survives a reset.
                if ("order".equals(filter.specId) || filter.specItems == null) continue;
                for (TourDealFilterSpec spec : filter.specItems) {
                    spec.isChecked = false;
                }
            }
            // Rebuilds every row so that the cleared checks show.
            showFilters();
        });
        binding.btnOk.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("extra_tour_parcel_list", filterList);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    public final void showFilters() {
        // Clearing first keeps repeated calls, such as the one after a reset, from stacking
        // duplicate rows.
        dataSet.clear();
        for (TourDealFilter filter : filterList) {
            if ("order".equals(filter.specId) || filter.specItems == null) continue;
            dataSet.addFilterHeader(filter.title);
            for (int i = 0; i < filter.specItems.size(); i++) {
                // Each row gets the spec's position within its filter and the filter's specId; the
                // third spec of a filter gets index 2.
                dataSet.addFilter3Col(i, filter.specItems.get(i), filter.specId);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
