/*
 * Binds a rental-car popup row whose only bound behaviour is a click action. The Creator inflates
 * the popup item layout, and setData takes the listener from a Parameters payload and attaches it
 * to the whole row.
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

public class TourCViewRentCarPopupHolder extends ItemViewHolder {
    public Context context;
    public TextView titleText;

    public TourCViewRentCarPopupHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleText = (TextView)itemView.findViewById(R.id.title);
    }

    @Override
    public void setData(Item data) {
        Parameters param = (Parameters)data.data;

        // A null payload returns with no change, and a null listener is skipped, so whatever
        // listener the row already has is kept.
        if (param == null) return;

        if (param.itemClickListener != null)
            itemView.setOnClickListener(param.itemClickListener);
    }

    /**
     * Payload that holds only the row's click listener, fixed at construction.
     */
    public static class Parameters {
        public final View.OnClickListener itemClickListener;

        public Parameters(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tour_cview_rentcar_popup_item, parent, false);
            return new TourCViewRentCarPopupHolder(view);
        }
    }
}
