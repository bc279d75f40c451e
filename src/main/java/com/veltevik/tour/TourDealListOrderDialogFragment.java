/*
 * Builds one row view per order spec straight into layoutOrderInflate, with no adapter, and binds
 * each row to the "order" filter and its spec. A tap rewrites the checks on that filter in place.
 * It then hands the whole filter list to the target fragment by calling its onActivityResult
 * directly, and closes the dialog. Without arguments or an "order" filter, the dialog opens with
 * no rows.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.veltevik.databinding.DialogTourOrderListBinding;
import com.veltevik.databinding.ListTourDealItemOrderBinding;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.tour.type.TourDealFilterSpec;

import java.util.ArrayList;

/**
 * The sort order picker of a tour deal list: one row for each spec of the "order" filter among
 * the filters given as "extra_tour_parcel_list". The picked order becomes the only checked spec
 * and the filters go back to the target fragment as its request's RESULT_OK.
 */
public class TourDealListOrderDialogFragment extends DialogFragment {

    public ArrayList<TourDealFilter> filterList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogTourOrderListBinding binding = DialogTourOrderListBinding.inflate(inflater, container, false);
        // Missing arguments leave filterList null, which the loop below tolerates.
        filterList = getArguments() == null ? null : getArguments().getParcelableArrayList("extra_tour_parcel_list");
        TourDealFilter order = null;
        if (filterList != null) {
            for (TourDealFilter filter : filterList) {
                // Only the first filter whose specId is "order" is used.
                if ("order".equals(filter.specId)) {
                    order = filter;
                    break;
                }
            }
        }
        if (order != null && order.specItems != null) {
            for (TourDealFilterSpec spec : order.specItems) {
                ListTourDealItemOrderBinding row = ListTourDealItemOrderBinding.inflate(inflater, binding.layoutOrderInflate, false);
                row.textviewTitle.setText(spec.title);
                row.getRoot().setChecked(spec.isChecked);
                // order is reassigned above, so the lambda needs this effectively final copy.
                final TourDealFilter orderFilter = order;
                row.getRoot().setOnClickListener(v -> choose(orderFilter, spec));
                binding.layoutOrderInflate.addView(row.getRoot());
            }
        }
        return binding.getRoot();
    }

    private void choose(TourDealFilter order, TourDealFilterSpec chosen) {
        for (TourDealFilterSpec spec : order.specItems) {
            // Compares references, so only the tapped spec ends up checked; tapping the second of
            // three specs leaves false, true, false.
            spec.isChecked = spec == chosen;
        }
        Fragment target = getTargetFragment();
        // Without a target fragment the specs in filterList still change, but nothing is sent
        // back.
        if (target != null) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("extra_tour_parcel_list", filterList);
            // A direct call, so the target sees the result before the dialog is dismissed.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        // Allowing state loss lets the dismissal go through even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }
}
