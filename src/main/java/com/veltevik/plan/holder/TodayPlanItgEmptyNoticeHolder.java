/*
 * Shows the fixed empty-notice message of a promotion list, a main and a sub message taken from
 * string resources.
 */
package com.veltevik.plan.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.TodayPlanItgEmptyNoticeBinding;

/**
 * The notice a promotion shows while it has no deals to list.
 */
public class TodayPlanItgEmptyNoticeHolder extends ItemViewHolder {

    private final TodayPlanItgEmptyNoticeBinding binding;

    public TodayPlanItgEmptyNoticeHolder(TodayPlanItgEmptyNoticeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        // The item's data is not read; every bind sets the same two texts.
        binding.textMainMessage.setText(R.string.plan_itg_empty_main_message);
        binding.textSubMessage.setText(R.string.plan_itg_empty_sub_message);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayPlanItgEmptyNoticeHolder(TodayPlanItgEmptyNoticeBinding.inflate(inflater, parent, false));
        }
    }
}
