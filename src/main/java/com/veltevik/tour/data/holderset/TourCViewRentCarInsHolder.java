/*
 * Binds one checkable rental-car option row. The Creator inflates the row layout and wraps it in
 * this holder, and setData unpacks a Parameters pair into the views. The option sets the title and
 * the checked state of the layout button. The same option is stored as the row's tag and the
 * supplied listener is attached to the whole row, so a handler that receives the row can read
 * which option was tapped.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourCustomRentCarOption;
import com.veltevik.tour.widget.CheckableRelativeLayout;

public class TourCViewRentCarInsHolder extends ItemViewHolder {
    public Context context;
    public CheckableRelativeLayout layoutButton;
    public TextView titleText;

    public TourCViewRentCarInsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layoutButton = (CheckableRelativeLayout)itemView.findViewById(R.id.layout_btn);
        titleText = (TextView)itemView.findViewById(R.id.title);
    }

    @Override
    public void setData(Item data) {
        // A null payload or a null option ends the bind early and leaves the views as they were.
        Parameters param = (Parameters)data.data;

        if (param == null) return;

        TourCustomRentCarOption drCheck = param.data;
        if (drCheck == null) return;

        // A null title collapses the text view with GONE so it takes no space in the row.
        if (drCheck.title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(drCheck.title);
        } else {
            titleText.setVisibility(View.GONE);
        }


        layoutButton.setChecked(drCheck.isChecked);
        itemView.setTag(drCheck);
        itemView.setOnClickListener(param.itemClickListener);
    }

    /**
     * Immutable payload that pairs the option shown with the row's click listener; both are fixed
     * at construction.
     */
    public static class Parameters {
        public final TourCustomRentCarOption data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourCustomRentCarOption data, View.OnClickListener itemClickListener) {
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tour_cview_activity_time_list_item, parent, false);
            return new TourCViewRentCarInsHolder(view);
        }
    }
}
