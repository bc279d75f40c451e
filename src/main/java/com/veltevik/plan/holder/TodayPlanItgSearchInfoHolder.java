/*
 * Creates the row shown under a promotion's search bar from its layout. The holder keeps no
 * binding and reads no item data here, so the row shows what the layout holds.
 */
package com.veltevik.plan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.StaticItemViewHolder;
import com.veltevik.databinding.PlanItgSearchInfoBinding;

/**
 * The line under a promotion's search bar that tells what the search covers.
 */
public class TodayPlanItgSearchInfoHolder extends StaticItemViewHolder {

    public TodayPlanItgSearchInfoHolder(PlanItgSearchInfoBinding binding) {
        super(binding.getRoot());
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayPlanItgSearchInfoHolder(PlanItgSearchInfoBinding.inflate(inflater, parent, false));
        }
    }
}
