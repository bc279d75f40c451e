/*
 * Shows one selectable activity option as a row with a title, an optional English title and a
 * description, and makes the row clickable only when the option is available. setData unpacks
 * Parameters from the Item and keeps the option in a field. It toggles each text view between
 * VISIBLE and GONE according to its data. For available options, it puts the option in the row's
 * tag beside the caller's listener.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourCViewOption;
import com.veltevik.tour.type.TourCViewOptionTag;

public class TourCViewActivityOptionHolder extends ItemViewHolder {
    public Context context;

    public TourCViewOption option;

    public TextView titleView;
    public TextView englishTitleView;
    public TextView descView;

    public static class Parameters {
        public final TourCViewOption data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourCViewOption data, View.OnClickListener itemClickListener) {
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    public TourCViewActivityOptionHolder(View root) {
        super(root);
        context = root.getContext();

        titleView = (TextView) root.findViewById(R.id.title);
        englishTitleView = (TextView) root.findViewById(R.id.title_eng);
        descView = (TextView) root.findViewById(R.id.desc);
    }

    @Override
    public void setData(Item item) {
        Parameters parameters = (Parameters) item.data;
        // Only the payload is checked; a null item itself is not handled here.
        if (parameters == null) return;

        TourCViewOption data = parameters.data;
        if (data == null) return;

        option = data;
        // The main title only has to be non-null, so an empty title leaves a visible but blank
        // view, unlike the English title below, which also needs to be non-empty.
        if (option.title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(option.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (option.title_en != null && !option.title_en.isEmpty()) {
            englishTitleView.setVisibility(View.VISIBLE);
            englishTitleView.setText(option.title_en);
        } else {
            englishTitleView.setVisibility(View.GONE);
        }

        // Tag texts are joined with " / " between entries and none after the last; the counter i
        // marks the last position, e.g. tags "2h" and "Guide" give "2h / Guide". Without tags,
        // option_info is shown if non-empty, otherwise the description is hidden.
        if (option.activity_info != null && !option.activity_info.isEmpty()) {
            String optionInfo = "";
            int i = 0;
            for (TourCViewOptionTag op : option.activity_info) {
                optionInfo += op.text;
                if (i < option.activity_info.size() -1) {
                    optionInfo += " / ";
                }
                i++;
            }
            descView.setVisibility(View.VISIBLE);
            descView.setText(optionInfo);
        } else {
            if (!TextUtils.isEmpty(option.option_info)) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(option.option_info);
            } else {
                descView.setVisibility(View.GONE);
            }
        }

        // Only available options get the tag and listener; the other branch changes only the
        // enabled state.
        if (option.available) {
            itemView.setEnabled(true);
            itemView.setTag(option);
            itemView.setOnClickListener(parameters.itemClickListener);
        } else {
            itemView.setEnabled(false);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.tour_cview_activity_option_list_item, parent, false);
            return new TourCViewActivityOptionHolder(root);
        }
    }
}
