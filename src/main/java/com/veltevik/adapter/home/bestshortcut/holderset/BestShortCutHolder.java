/*
 * Shows a Best shortcut row by handing each bound BestShortCutDealList to a single
 * BestShortCutTag. The tag is built once per holder around the inflated view, so every rebinding
 * reuses it; setData expects item.data to be that list type and casts it.
 */
package com.veltevik.adapter.home.bestshortcut.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.BestShortCutTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.BestShortCutDealList;

public class BestShortCutHolder extends ItemViewHolder{
    private BestShortCutTag shortCutTag;

    public BestShortCutHolder(View itemView) {
        super(itemView);
        shortCutTag = new BestShortCutTag(itemView.getContext(), itemView);
    }

    @Override
    public void setData(Item item) {
        shortCutTag.set((BestShortCutDealList)item.data);
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.home_recommend_best_shortcut, parent, false);
            return new BestShortCutHolder(v);
        }
    }


}
