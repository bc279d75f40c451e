/*
 * Binds a TodayHomeDataListsGroup item to a single async-loaded image tile. Taps on the tile are
 * forwarded to a TodayHomeGroupClickHandler built from the same data.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import unnamed.TodayHomeGroupClickHandler;

public class TrendPickSohoHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    private AsyncImageView image;
    /**
     * Starts null and is only set in setData, so onItemClick depends on setData having run first.
     */
    TodayHomeGroupClickHandler touchDelegate;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TrendPickSohoHolder(inflater.inflate(R.layout.trendpick_soho, parent, false));
        }
    }

    public TrendPickSohoHolder(View itemView) {
        super(itemView);
        image = (AsyncImageView)itemView.findViewById(R.id.fashionpick_soho_img);
    }

    @Override
    public void setData(Item item) {
        TodayHomeDataListsGroup data = (TodayHomeDataListsGroup)item.data;
        // Rebuilt on every bind, so a recycled holder sends taps for the data it currently shows
        // and not for the data it showed before.
        touchDelegate = new TodayHomeGroupClickHandler(data);
        image.setUrl(data.image);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        return touchDelegate.onItemClick(touchContext);
    }


}
