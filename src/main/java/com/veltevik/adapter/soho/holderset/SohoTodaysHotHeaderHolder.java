/*
 * Shows the header text of the today's-hot section, and the item data must be the String stored by
 * SohoListDataSet.addTodayHeader because setData casts it directly.
 */
package com.veltevik.adapter.soho.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;

public class SohoTodaysHotHeaderHolder extends com.veltevik.adapter.common.holder.ItemViewHolder {
    private TextView headerText;

    public SohoTodaysHotHeaderHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.header);
    }

    @Override
    public void setData(Item item) {
        String header = (String) item.data;
        headerText.setText(header);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            // Inflates soho_today_hot_header without attaching it and leaves the attaching to the
            // parent list.
            View view = layoutInflater.inflate(R.layout.soho_today_hot_header, parent, false);
            return new SohoTodaysHotHeaderHolder(view);
        }
    }
}
