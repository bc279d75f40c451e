/*
 * Shows one brand-shop banner image for a home group and forwards taps to a TapHandler built from
 * that same group. setData must run before onItemClick, because the handler is created only there.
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

import unnamed.TapHandler;

public class TrendPickBrandShopHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    TapHandler tapHandler;

    private AsyncImageView brandShopImage;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.trendpick_brandshop, viewGroup, false);
            return new TrendPickBrandShopHolder(view);
        }
    }

    public TrendPickBrandShopHolder(View itemView) {
        super(itemView);

        brandShopImage = (AsyncImageView)itemView.findViewById(R.id.fashionpick_brandshop_img);
    }

    public void setData(final Item item) {
        final TodayHomeDataListsGroup homeDataListsGroup = (TodayHomeDataListsGroup) item.data;

        // A new handler on each bind makes a recycled holder tap through to the group it now
        // shows, not the one it showed before.
        tapHandler = new TapHandler(homeDataListsGroup);

        brandShopImage.setUrl(homeDataListsGroup.image);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        // The tap result is whatever the handler returns for this touch context.
        return tapHandler.onItemClick(context);
    }
}
