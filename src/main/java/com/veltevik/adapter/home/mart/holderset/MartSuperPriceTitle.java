/*
 * Shows a title row whose count text comes from the bound item's data. The share button in the
 * layout is hidden once in the constructor and stays hidden for the life of the holder. Creator
 * inflates the bound layout unattached so the list can attach it.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.MartSuperPriceTitleWithTextBinding;

/**
 * The title of a mart super price list with its deal count; its data is the count.
 */
public class MartSuperPriceTitle extends ItemViewHolder {
    private final MartSuperPriceTitleWithTextBinding binding;

    public MartSuperPriceTitle(MartSuperPriceTitleWithTextBinding binding) {
        super(binding);
        this.binding = binding;
        binding.superpickShareButton.setVisibility(View.GONE);
    }

    @Override
    public void setData(Item item) {
        // Only a Number is printed, e.g. 12 gives "12"; any other data, null included, clears the
        // text so a recycled row shows no stale count.
        binding.superpickTotalCount.setText(item.data instanceof Number ? String.valueOf(item.data) : "");
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new MartSuperPriceTitle(MartSuperPriceTitleWithTextBinding.inflate(layoutInflater, parent, false));
        }
    }
}
