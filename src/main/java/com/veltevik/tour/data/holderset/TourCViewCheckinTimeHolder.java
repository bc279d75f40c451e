/*
 * Shows one check-in time string as a clickable row. setData copies the string into checkinTime
 * and shows it. It stores the string as the row's tag beside the caller's listener, so the
 * listener gets the chosen time from the clicked view.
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

public class TourCViewCheckinTimeHolder extends ItemViewHolder {
    public Context context;

    public String checkinTime;

    public TextView titleView;

    public static class Parameters {
        public final String data;
        public final View.OnClickListener itemClickListener;

        public Parameters(String data, View.OnClickListener itemClickListener) {
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    public TourCViewCheckinTimeHolder(View root) {
        super(root);
        context = root.getContext();

        titleView = (TextView) root.findViewById(R.id.title);
    }

    @Override
    public void setData(Item item) {
        Parameters parameters = (Parameters) item.data;
        if (parameters == null) return;

        String data = parameters.data;
        // A null payload or null time returns before any view, tag or listener is changed.
        if (data == null) return;

        checkinTime = data;

        titleView.setText(checkinTime);

        // The tag is the plain string itself, so the listener reads a String, not a wrapper
        // object.
        itemView.setTag(checkinTime);
        itemView.setOnClickListener(parameters.itemClickListener);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_checkin_time_list_item, parent, false);
            return new TourCViewCheckinTimeHolder(root);
        }
    }
}
