/*
 * Shows one keyword header row. It reads an AlarmHeaderData payload and puts its keyword and count
 * into two TextViews from the list_title_header_item layout. The nested Creator inflates that
 * layout and wraps it in this holder.
 */
package com.veltevik.adapter.alarm.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.alarm.dataset.AlarmListDataSet;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;

public class AlarmItemHeaderHolder extends ItemViewHolder {
    TextView headerText;
    TextView extraText;

    public AlarmItemHeaderHolder(View view) {
        super(view);

        headerText = (TextView) view.findViewById(R.id.header);
        extraText = (TextView) view.findViewById(R.id.extra);
    }

    @Override
    public void setData(Item data) {
        // The payload must be the AlarmHeaderData added by addItemHeader; any other payload type
        // makes this cast throw.
        AlarmListDataSet.AlarmHeaderData itemData = (AlarmListDataSet.AlarmHeaderData)data.data;
        headerText.setText(itemData.getKeyword());
        extraText.setText(itemData.getCount());
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.list_title_header_item, parent, false);
            return new AlarmItemHeaderHolder(view);
        }
    }
}
