/*
 * Creator is built with one background resource and applies it to every row it inflates. setData
 * keeps the MartDealData and fills the image and title. The click listener, set once per holder,
 * reads the kept deal at tap time and passes it to Mover with its list area and index.
 */
package com.veltevik.adapter.populardeal.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.databinding.BrandnewDealItemTodayPopularDealsItemBinding;
import com.veltevik.movement.Mover;
import com.veltevik.util.Log;

/**
 * A row of the home's popular deals: the deal's image and title on the background colour its
 * creator is given; a tap opens the deal.
 */
public class PopularDealHolder extends ItemViewHolder {

    public static class Creator implements HolderCreator {
        /**
         * A drawable or colour resource id, passed to setBackgroundResource for each new row.
         */
        private final int backgroundColorRes;

        public Creator(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            BrandnewDealItemTodayPopularDealsItemBinding binding = BrandnewDealItemTodayPopularDealsItemBinding.inflate(inflater, parent, false);
            // The background is applied at inflation rather than in setData, so it is not redone
            // on every rebind.
            binding.getRoot().setBackgroundResource(backgroundColorRes);
            return new PopularDealHolder(binding);
        }
    }

    private final BrandnewDealItemTodayPopularDealsItemBinding binding;
    /**
     * Stays null until the first MartDealData bind. A tap before that does nothing.
     */
    private MartDealData deal;

    public PopularDealHolder(BrandnewDealItemTodayPopularDealsItemBinding binding) {
        super(binding);
        this.binding = binding;
        // Because the listener reads the deal field when tapped, rebinding to another deal needs
        // no new listener.
        itemView.setOnClickListener(v -> {
            if (deal == null) {
                return;
            }
            // Any exception from building or running the move is logged and swallowed, so a tap
            // never throws out of the listener.
            try {
                new Mover.Builder(v.getContext())
                        .setDailyDeal(deal)
                        .setDealArea(deal.list_area)
                        .setLinkOrder(deal.list_index)
                        .build().move();
            } catch (Exception e) {
                Log.e(e);
            }
        });
    }

    @Override
    public void setData(Item<?> item) {
        // Other data leaves both the row's views and the kept deal unchanged.
        if (!(item.data instanceof MartDealData)) {
            return;
        }
        deal = (MartDealData) item.data;
        binding.brandnewImg.setUrl(deal.getImageUrl());
        binding.category.setText(deal.getDealTitle());
    }
}
