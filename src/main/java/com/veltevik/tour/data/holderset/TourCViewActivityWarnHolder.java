/*
 * Shows a warning line: a text with an icon drawn to its left. Parameters carries a drawable
 * resource id and the text, and setData applies both directly without changing visibility.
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

public class TourCViewActivityWarnHolder extends ItemViewHolder {
    public Context context;
    public TextView titleView;

    public static class Parameters {
        public final int resId;
        public final String title;

        public Parameters(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }
    }

    public TourCViewActivityWarnHolder(View root) {
        super(root);
        context = root.getContext();

        titleView = (TextView) root.findViewById(R.id.title);
    }

    @Override
    public void setData(Item item) {
        // Unlike the other holders here, the payload is used without a null check, so a null
        // payload throws here.
        Parameters parameters = (Parameters) item.data;
        int resId = parameters.resId;
        String title = parameters.title;

        titleView.setText(title);
        // The id goes in the left slot; 0 in the other slots means no drawable there, and a resId
        // of 0 shows no icon at all.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_activity_warn_item, parent, false);
            return new TourCViewActivityWarnHolder(root);
        }
    }
}
