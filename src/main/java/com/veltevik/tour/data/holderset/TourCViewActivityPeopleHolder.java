/*
 * Shows a people-count row for one option level: title, description, a formatted count and minus
 * and plus buttons. setData reads the depth from Parameters and keeps it in a field. It stores the
 * depth as the tag of the people layout, not of the buttons. Both buttons receive the same caller
 * listener, so the listener has to tell them apart by the clicked view.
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

public class TourCViewActivityPeopleHolder extends ItemViewHolder {
    public Context context;

    public TourCViewDepth depth;

    public TextView titleView;
    public TextView descView;
    public TextView peopleView;
    public View peopleLayout;
    public View minusButton;
    public View plusButton;

    public static class Parameters {
        public final TourCViewDepth data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourCViewDepth data, View.OnClickListener itemClickListener) {
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    public TourCViewActivityPeopleHolder(View root) {
        super(root);
        context = root.getContext();

        titleView = (TextView) root.findViewById(R.id.title);
        descView = (TextView) root.findViewById(R.id.desc);
        peopleView = (TextView) root.findViewById(R.id.people);
        peopleLayout = root.findViewById(R.id.layout_people);
        minusButton = root.findViewById(R.id.btn_minus);
        plusButton = root.findViewById(R.id.btn_plus);
    }

    @Override
    public void setData(Item item) {
        Parameters parameters = (Parameters) item.data;
        // Null payload or null depth returns before any view changes.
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

        if (depth.desc != null) {
            descView.setVisibility(View.VISIBLE);
            String desc = depth.desc;
            // The warning resource is appended after a space only when stand_alone is false, so
            // depths with the flag set show their description unchanged.
            if (!depth.stand_alone) {
                desc += " " + itemView.getResources().getString(R.string.tour_cview_stand_alone_warn);
            }
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }

        // String.format throws if the tour_person_num template does not accept the type of
        // depth.people.
        peopleView.setText(String.format(itemView.getResources().getString(R.string.tour_person_num), depth.people));
        // The depth is tagged on the layout that holds the buttons, not on the buttons the
        // listener is attached to.
        peopleLayout.setTag(depth);
        minusButton.setOnClickListener(parameters.itemClickListener);
        plusButton.setOnClickListener(parameters.itemClickListener);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_activity_people_list_item, parent, false);
            return new TourCViewActivityPeopleHolder(root);
        }
    }
}
