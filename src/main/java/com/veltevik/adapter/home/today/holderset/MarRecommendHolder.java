/*
 * Shows a mart recommendation block by passing each bound item's MartRecommendList to a
 * MartRecommendViewTag. The tag is created once per holder over the inflated
 * mart_home_recommend_deal view and reused on every bind.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.MartRecommendViewTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.MartRecommendList;

public class MarRecommendHolder extends ItemViewHolder {

    private MartRecommendViewTag viewTag;

    public MarRecommendHolder(View itemView) {
        super(itemView);
        viewTag = new MartRecommendViewTag(itemView.getContext(), itemView);
    }

    @Override
    public void setData(Item item) {
        // item.data must be a MartRecommendList; any other type fails with ClassCastException.
        MartRecommendList data = (MartRecommendList) item.data;
        viewTag.setData(data);
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mart_home_recommend_deal, parent, false);
            return new MarRecommendHolder(view);
        }

    }
}
