/*
 * Wraps the inflated today_plan_item layout as a holder whose setData ignores the item, so each
 * row shows the layout exactly as inflated. It keeps no data, has no tap handling, and is built
 * through its Creator from the layout inflater and parent.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;

public class TodayPlanItemHolder extends ItemViewHolder{
    public TodayPlanItemHolder(View v) {
        super(v);
    }

    @Override
    public void setData(Item item) {
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
            final View view = inflater.inflate(R.layout.today_plan_item, parent, false);
            return new TodayPlanItemHolder(view);
        }
    }
}
