/*
 * Creator inflates ItemPopularBasisDealBinding unattached and wraps it. setData accepts any item
 * and binds nothing, so the row's look comes wholly from its layout.
 */
package com.veltevik.adapter.populardeal.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.ItemPopularBasisDealBinding;

/**
 * The base row under the popular deals (item_popular_basis_deal): a layout with no views to fill.
 */
public class PopularBasisDealHolder extends ItemViewHolder {

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new PopularBasisDealHolder(ItemPopularBasisDealBinding.inflate(inflater, parent, false));
        }
    }

    public PopularBasisDealHolder(ItemPopularBasisDealBinding binding) {
        super(binding);
    }

    /**
     * Nothing is bound here, so a reused instance needs no reset and any item data is ignored.
     */
    @Override
    public void setData(Item<?> item) {
    }
}
