/*
 * Shows a loading row whose height is set on each bind from its Parameters. The Creator inflates
 * the row, and setData writes the height into the row's existing layout params.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.TourDealOptionLoadingItemBinding;

/**
 * The progress row a deal's option list shows while its options load, as tall as the space the
 * options will take.
 */
public class TourDealOptionLoadingHolder extends ItemViewHolder {

    /**
     * The height is in pixels, as LayoutParams take it. Zero or less keeps the height the row
     * already has.
     */
    public static class Parameters {
        public final int height;

        public Parameters(int height) {
            this.height = height;
        }
    }

    public TourDealOptionLoadingHolder(TourDealOptionLoadingItemBinding binding) {
        super(binding.getRoot());
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        int height = ((Parameters) item.data).height;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Zero or negative heights, or a row without layout params yet, leave the height
        // unchanged. As a result, a recycled row keeps the height from its last positive bind.
        if (layoutParams != null && height > 0) {
            layoutParams.height = height;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TourDealOptionLoadingHolder(TourDealOptionLoadingItemBinding.inflate(inflater, parent, false));
        }
    }
}
