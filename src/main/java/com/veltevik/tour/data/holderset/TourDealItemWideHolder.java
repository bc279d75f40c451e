/*
 * Binds one DealItem to a wide list card for the shared item adapter. The Creator inflates the
 * card, and setData fills it from the Parameters carried in the item. Each optional part (PC-only
 * badge, video mark, sticker, rating row and buy count) is shown or hidden on every bind, so a
 * recycled card does not keep an earlier deal's state. The deal is set as the root's tag so the
 * listener can read it back.
 */
package com.veltevik.tour.data.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.databinding.ListTourDealItemWideBinding;
import com.veltevik.util.AccessibilityHelper;

/**
 * A tour deal of a search result list as a wide card: image, title, price, rating, reviews and
 * buy count. A tap goes to the parameters' listener with the card, whose tag is the deal.
 */
public class TourDealItemWideHolder extends ItemViewHolder {

    /**
     * Pairs a deal with its click listener. The adapter item's data must be an instance of this
     * class, or the bind is skipped.
     */
    public static class Parameters {
        public DealItem mDeal;
        public View.OnClickListener mListener;

        public Parameters(DealItem deal, View.OnClickListener listener) {
            mDeal = deal;
            mListener = listener;
        }
    }

    private final ListTourDealItemWideBinding binding;

    public TourDealItemWideHolder(ListTourDealItemWideBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        // A wrong payload or a null deal returns early, so the card keeps whatever it showed
        // before.
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters params = (Parameters) item.data;
        DealItem deal = params.mDeal;
        if (deal == null) {
            return;
        }

        binding.image.setUrl(deal.getImage());
        binding.contentContainer.title.setText(deal.getDealTitle());
        binding.contentContainer.titleDesc.setText(deal.getTitleDesc());
        binding.contentContainer.dcPrice.setText(deal.getPriceDisplay());
        binding.pcOnly.setVisibility(deal.isPcOnly() ? View.VISIBLE : View.GONE);
        binding.supportVideo.setVisibility(deal.isVideoSupport() ? View.VISIBLE : View.GONE);

        String stickerUrl = deal.getStickerImageUrl();
        // A null or empty sticker URL hides the sticker view, but the URL is still passed to it.
        binding.stickerImage.setVisibility(TextUtils.isEmpty(stickerUrl) ? View.GONE : View.VISIBLE);
        binding.stickerImage.setUrl(stickerUrl);

        // A missing review or a zero count hides the rating row. For example, a count of 12 with
        // an average of 4.5 shows 4.5 stars and "(12)".
        boolean hasReview = deal.getReview() != null && deal.getReview().reviewCount > 0;
        binding.ratingContainer.setVisibility(hasReview ? View.VISIBLE : View.GONE);
        if (hasReview) {
            binding.ratingViewItemScore.setUpStars((float) deal.getReview().reviewAveragePoint);
            binding.reviewCount.setText(String.format("(%d)", deal.getReview().reviewCount));
        }

        // The count shows only when it is above zero and the deal allows it. Its text is set
        // either way.
        boolean showBuyCount = deal.getBuyCount() > 0 && deal.isShowBuyCount();
        binding.buyCount.setVisibility(showBuyCount ? View.VISIBLE : View.GONE);
        binding.buyCount.setText(deal.getBuyCountDisplay());

        // The tag is set before the listener, and the listener receives this root view and reads
        // the deal from its tag.
        binding.layoutRoot.setTag(deal);
        binding.layoutRoot.setOnClickListener(params.mListener);
        AccessibilityHelper.update(this, deal);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // The card is inflated without being attached to the parent, as RecyclerView expects
            // of new holders.
            return new TourDealItemWideHolder(ListTourDealItemWideBinding.inflate(inflater, parent, false));
        }
    }
}
