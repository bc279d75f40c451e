/*
 * Shows one rent-car filter option as a checkable cell and pads it by its list_index. setData
 * reads the option from Parameters and copies its isChecked into the layout. It installs a click
 * listener that flips isChecked on the option object itself and updates the layout. The checked
 * state therefore lives in the data and is restored when a reused cell is bound again.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourCustomRentCarOption;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public class TourCViewRentCarFilterHolder extends ItemViewHolder {
    public Context context;
    public CheckableRelativeLayout checkableLayout;
    public TextView titleView;
    public final int smallSpacing;
    public final int largeSpacing;

    public static class Parameters {
        public final TourCustomRentCarOption data;

        public Parameters(TourCustomRentCarOption data) {
            this.data = data;
        }
    }

    public TourCViewRentCarFilterHolder(View root) {
        super(root);
        context = root.getContext();

        checkableLayout = (CheckableRelativeLayout) root.findViewById(R.id.layout_btn);
        titleView = (TextView) root.findViewById(R.id.title);

        smallSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 5.0F);
        // largeSpacing is 10 dp, used as top padding for every cell and as right padding for cells
        // whose index is not a multiple of 4.
        largeSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10.0F);
    }

    @Override
    public void setData(Item item) {
        Parameters parameters = (Parameters) item.data;
        if (parameters == null) return;

        final TourCustomRentCarOption rentCarOption = parameters.data;
        if (rentCarOption == null) return;

        // Only remainder 0 drops the right padding; remainders 1, 2 and 3 get the same padding.
        // E.g. index 5 gives 5 % 4 = 1 and right padding, index 8 gives 0 and none. A negative
        // index gives a negative remainder and takes the else branch.
        if ((rentCarOption.list_index % 4) == 1) {
            itemView.setPadding(0, largeSpacing, largeSpacing, 0);
        } else if ((rentCarOption.list_index % 4) == 0) {
            itemView.setPadding(0, largeSpacing, 0, 0);
        } else {
            itemView.setPadding(0, largeSpacing, largeSpacing, 0);
        }

        // The state is copied from the data on each bind, so a reused cell shows the bound
        // option's state, not the previous one's.
        checkableLayout.setChecked(rentCarOption.isChecked);

        if (rentCarOption.title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(rentCarOption.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener with one that captures the option bound now, so
        // a click on a reused cell only changes the current option.
        checkableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rentCarOption != null) {
                    rentCarOption.isChecked = !rentCarOption.isChecked;
                    checkableLayout.setChecked(rentCarOption.isChecked);
                }
            }
        });
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_rentcar_filter_item, parent, false);
            return new TourCViewRentCarFilterHolder(root);
        }
    }
}
