/*
 * Shows one time choice as a clickable single-line row. setData takes the depth from Parameters
 * and hides the title when it is null. It then puts the depth in the row's tag with the caller's
 * listener, so the listener can tell which time was picked from the clicked view.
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
import com.veltevik.tour.type.TourCViewDepth;

public class TourCViewActivityTimeHolder extends ItemViewHolder {
    public Context context;

    public TourCViewDepth depth;

    public TextView titleView;

    public static class Parameters {
        public final TourCViewDepth data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourCViewDepth data, View.OnClickListener itemClickListener) {
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    public TourCViewActivityTimeHolder(View root) {
        super(root);
        context = root.getContext();

        titleView = (TextView) root.findViewById(R.id.title);
    }

    @Override
    public void setData(Item item) {
        Parameters parameters = (Parameters) item.data;
        // A null payload or depth returns before the tag and listener are set.
        if (parameters == null) return;

        TourCViewDepth data = parameters.data;
        if (data == null) return;

        depth = data;
        if (depth.title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(depth.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The tag and listener are set even when the title is hidden, so a row with no title stays
        // clickable.
        itemView.setTag(depth);
        itemView.setOnClickListener(parameters.itemClickListener);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_activity_time_list_item, parent, false);
            return new TourCViewActivityTimeHolder(root);
        }
    }
}
