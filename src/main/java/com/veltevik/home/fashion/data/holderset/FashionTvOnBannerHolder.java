/*
 * A list row that shows one TV-on banner image and opens the banner's landing when tapped. setData
 * keeps only the first element of the item's list. It hides the row unless the data is a non-empty
 * list that starts with a CommonBanner. The click listener, set once in the constructor, reads the
 * banner field at tap time, so it acts on the banner most recently bound. Creator inflates the
 * binding for the adapter.
 */
package com.veltevik.home.fashion.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.databinding.FashionTvOnBannerBinding;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.CommonBanner;

import java.util.List;

/**
 * The fashion/beauty store's TV-on banner: the first banner of the list; a tap opens its landing.
 */
public class FashionTvOnBannerHolder extends ItemViewHolder {
    private final FashionTvOnBannerBinding binding;
    private CommonBanner banner;

    public FashionTvOnBannerHolder(FashionTvOnBannerBinding binding) {
        super(binding);
        this.binding = binding;
        binding.bannerContainer.setOnClickListener(v -> {
            // banner is null until a valid item is bound, so taps before then do nothing.
            if (banner != null) {
                MoverUtil.moveByBanner(v.getContext(), banner);
            }
        });
    }

    @Override
    public void setData(Item item) {
        // Example: an empty list, or a list whose first element is not a CommonBanner, hides the
        // row and leaves the previously bound banner in the field.
        if (!(item.data instanceof List) || ((List<?>) item.data).isEmpty()
                || !(((List<?>) item.data).get(0) instanceof CommonBanner)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Made visible again because a recycled holder may have been hidden by an earlier invalid
        // item.
        itemView.setVisibility(View.VISIBLE);
        banner = (CommonBanner) ((List<?>) item.data).get(0);
        // The image is set only when the banner also implements SlideImageHolder. Otherwise the
        // view keeps whatever image it showed before.
        if (banner instanceof SlideImageHolder) {
            binding.bannerImg.setUrl(((SlideImageHolder) banner).getImage());
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new FashionTvOnBannerHolder(FashionTvOnBannerBinding.inflate(layoutInflater, parent, false));
        }
    }
}
