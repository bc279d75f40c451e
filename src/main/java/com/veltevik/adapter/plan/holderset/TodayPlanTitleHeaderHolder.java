/*
 * Binds a title header row from list_title_header_item, showing the title and the extra text held
 * in TodayPlanDataSet.TodayPlanHeaderData.
 */
package com.veltevik.adapter.plan.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.plan.dataset.TodayPlanDataSet;

public class TodayPlanTitleHeaderHolder extends ItemViewHolder {

    TextView titleView;
    TextView extraView;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.list_title_header_item, parent, false);
            return new TodayPlanTitleHeaderHolder(v);
        }
    }

    public TodayPlanTitleHeaderHolder(View itemView) {
        super(itemView);

        // Both text views are looked up once per holder and reused on every bind.
        titleView = (TextView) itemView.findViewById(R.id.header);
        extraView = (TextView) itemView.findViewById(R.id.extra);
    }

    @Override
    public void setData(Item item) {
        TodayPlanDataSet.TodayPlanHeaderData data = (TodayPlanDataSet.TodayPlanHeaderData) item.data;
        titleView.setText(data.getTitle());
        // getCount returns the string that addHeader received as extra, so this view shows
        // whatever the caller passed there.
        extraView.setText(data.getCount());
    }
}
