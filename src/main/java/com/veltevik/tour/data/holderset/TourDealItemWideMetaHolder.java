/*
 * Binds one TourHomeDealData to a wide card. setData first chooses between placeholder and
 * content. If either the list or the deal itself is incomplete, the shimmer shows, the content is
 * made invisible, taps are disabled and binding stops there. Otherwise each part is filled, and
 * any part whose data is missing is hidden or blanked, so a recycled card never keeps an older
 * stay's values.
 */
package com.veltevik.tour.data.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.ListTourDealItemMetaWideBinding;
import com.veltevik.tour.type.TourHomeDealData;

/**
 * A stay of an overseas stay search as a wide card: image, name, star grade, guest review and
 * price. While the search is still polling, its cards shimmer as placeholders instead.
 */
public class TourDealItemWideMetaHolder extends ItemViewHolder {

    /**
     * isCompleted holds the state of the whole list. The deal carries its own flag, and both must
     * be true for the content to show.
     */
    public static class Parameters {
        public TourHomeDealData mDeal;
        public View.OnClickListener mListener;
        public boolean isCompleted;
        public boolean isFirstPage;

        public Parameters(TourHomeDealData deal, View.OnClickListener listener, boolean isCompleted, boolean isFirstPage) {
            mDeal = deal;
            mListener = listener;
            this.isCompleted = isCompleted;
            this.isFirstPage = isFirstPage;
        }
    }

    private final ListTourDealItemMetaWideBinding binding;

    public TourDealItemWideMetaHolder(ListTourDealItemMetaWideBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters params = (Parameters) item.data;
        TourHomeDealData deal = params.mDeal;
        if (deal == null) {
            return;
        }

        // For example, a complete list whose deal is still pending still gives a placeholder.
        boolean placeholder = !params.isCompleted || !deal.isCompleted;
        binding.shimmerViewContainer.setVisibility(placeholder ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the content's layout space while the shimmer shows, unlike GONE.
        binding.viewMainContent.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        // A null listener makes placeholder cards ignore taps. The tag is set in both cases.
        binding.layoutRoot.setOnClickListener(placeholder ? null : params.mListener);
        binding.layoutRoot.setTag(deal);
        if (placeholder) {
            return;
        }

        binding.image.setUrl(deal.getImageUrl());
        binding.title.setText(deal.getDealTitle());

        boolean hasGrade = !TextUtils.isEmpty(deal.rating);
        binding.ratingViewHotelGrade.setVisibility(hasGrade ? View.VISIBLE : View.GONE);
        if (hasGrade) {
            // The grade is rounded down to whole stars, and every star is filled. For example,
            // "4.5" gives four stars out of four. A non-numeric rating makes parseFloat throw
            // NumberFormatException.
            float grade = (float) Math.floor(Float.parseFloat(deal.rating));
            binding.ratingViewHotelGrade.setNumStars((int) grade);
            binding.ratingViewHotelGrade.setRating(grade);
        }

        // The review row shows only with a non-empty score, and its title is set along with the
        // score.
        boolean hasReview = deal.propertyReview != null && !TextUtils.isEmpty(deal.propertyReview.score);
        binding.layoutReview.setVisibility(hasReview ? View.VISIBLE : View.GONE);
        if (hasReview) {
            binding.textviewReviewScore.setText(deal.propertyReview.score);
            binding.textviewReviewTitle.setText(deal.propertyReview.title);
        }

        // Without price info, both prices are cleared rather than left from an earlier bind.
        if (deal.getPriceInfo() != null) {
            binding.dcPrice.setText(deal.getPriceInfo().getPriceDisplay());
            binding.orgPrice.setText(deal.getPriceInfo().getOriginalPriceDisplay());
        } else {
            binding.dcPrice.setText(null);
            binding.orgPrice.setText(null);
        }

        // Only a card discount above zero is shown, formatted into the card discount string
        // resource.
        boolean hasCardDiscount = deal.mainOption != null && deal.mainOption.cardDcPrice > 0;
        binding.textviewCardDiscount.setVisibility(hasCardDiscount ? View.VISIBLE : View.GONE);
        if (hasCardDiscount) {
            binding.textviewCardDiscount.setText(itemView.getContext().getString(R.string.tour_cview_card_discount_format, deal.mainOption.cardDcPrice));
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TourDealItemWideMetaHolder(ListTourDealItemMetaWideBinding.inflate(inflater, parent, false));
        }
    }
}
