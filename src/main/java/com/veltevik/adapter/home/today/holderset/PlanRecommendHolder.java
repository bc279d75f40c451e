/*
 * Shows a plan recommendation block. Each holder wraps the inflated plan_home_recommend view in
 * one PlanRecommendViewTag at construction and passes every bound item's PlanRecommendList to it,
 * so all layout work lives in that tag.
 */
package com.veltevik.adapter.home.today.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.PlanRecommendViewTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.PlanRecommendList;

public class PlanRecommendHolder extends ItemViewHolder {

    private PlanRecommendViewTag planTag;

    public PlanRecommendHolder(View itemView) {
        super(itemView);
        planTag = new PlanRecommendViewTag(itemView.getContext(), itemView);
    }

    @Override
    public void setData(Item item) {
        // The cast requires item.data to be a PlanRecommendList; any other type fails with
        // ClassCastException.
        PlanRecommendList data = (PlanRecommendList) item.data;
        planTag.setData(data);
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.plan_home_recommend, parent, false);
            return new PlanRecommendHolder(view);
        }
    }
}
