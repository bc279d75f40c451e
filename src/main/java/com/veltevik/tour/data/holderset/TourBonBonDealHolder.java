/*
 * Binds one deal into a list tile and alternates the tile's side padding by the deal's position.
 * The Creator inflates the tile layout and wraps it in this holder. The constructor looks up the
 * child views once and converts two dp spacings to pixels. setData then fills those views from the
 * Parameters carried by an Item. The deal is stored as the tile's tag next to the caller's click
 * listener, so that listener can read the deal back from the clicked view.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.view.AsyncImageView;

public class TourBonBonDealHolder extends ItemViewHolder {
    public Context context;
    public TextView titleView;
    public TextView priceView;
    public AsyncImageView thumbnailView;
    public View videoSupportView;
    public View tagsLayout;
    public TextView tagsView;
    /**
     * Computed once per holder from 5 dp and 18 dp using the application context; setData only
     * swaps which side each one goes on.
     */
    public final int smallSpacing;
    public final int largeSpacing;

    public TourBonBonDealHolder(View root) {
        super(root);
        context = root.getContext();
        titleView = (TextView) root.findViewById(R.id.title);
        priceView = (TextView) root.findViewById(R.id.price);
        thumbnailView = (AsyncImageView) root.findViewById(R.id.thumbnail);
        videoSupportView = root.findViewById(R.id.support_video);
        tagsLayout = root.findViewById(R.id.layout_tags);
        tagsView = (TextView) root.findViewById(R.id.textview_tags);
        smallSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 5.0F);
        largeSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 18.0F);
    }

    @Override public void setData(Item item) {
        // Returns before touching any view when the item or its payload is null, so a reused tile
        // keeps what it showed before.
        if (item == null || item.data == null) return;

        Parameters parameters = (Parameters) item.data;
        DealItem deal = parameters.mDeal;
        if (deal == null) return;

        // Odd list_index puts the large spacing on the left, even on the right; e.g. index 3 gives
        // 18 dp left and 5 dp right, index 4 gives 5 dp left and 18 dp right. A negative odd index
        // gives -1 from Java's % and takes the even branch.
        if ((deal.list_index % 2) == 1) {
            itemView.setPadding(largeSpacing, 0, smallSpacing, 0);
        } else {
            itemView.setPadding(smallSpacing, 0, largeSpacing, 0);
        }

        videoSupportView.setVisibility(deal.isVideoSupport() ? View.VISIBLE : View.GONE);

        String dealTitle;
        // An empty area or the literal "none" shows the bare title; otherwise the area is prefixed
        // in brackets, e.g. area "Jeju" with title "Tour" gives "[Jeju]Tour".
        if (TextUtils.isEmpty(deal.getDetailTitleArea()) || "none".equals(deal.getDetailTitleArea())) {
            dealTitle = deal.getDealTitle();
        } else {
            dealTitle = String.format("[%s]%s", deal.getDetailTitleArea(), deal.getDealTitle());
        }

        titleView.setText(dealTitle);
        priceView.setText(deal.getPriceInfo().getPriceDisplay());

        // Image text wins when it is non-blank after trimming, but it is shown untrimmed, with " |
        // " and the sticker name appended when a name exists. With only a name, the name alone is
        // shown. With neither, the whole tag row is hidden.
        if (deal.getSticker() != null && deal.getSticker().getImageText() != null && !TextUtils.isEmpty(deal.getSticker().getImageText().trim())) {
            String stickerText = deal.getSticker().getImageText();
            if (!TextUtils.isEmpty(deal.getSticker().getStickerName())) {
                stickerText = stickerText + " | " + deal.getSticker().getStickerName();
            }
            tagsView.setText(stickerText);
            tagsLayout.setVisibility(View.VISIBLE);
        } else if (deal.getSticker() != null && !TextUtils.isEmpty(deal.getSticker().getStickerName())) {
            tagsView.setText(deal.getSticker().getStickerName());
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        thumbnailView.setUrl(deal.getImageUrl());
        // The listener receives this view, so the tag is how it learns which deal was tapped.
        itemView.setTag(deal);
        itemView.setOnClickListener(parameters.mOnClickListener);
    }

    public static class Parameters {
        public DealItem mDeal;
        public View.OnClickListener mOnClickListener;

        public Parameters(DealItem deal, View.OnClickListener onClickListener) {
            mDeal = deal;
            mOnClickListener = onClickListener;
        }

    }

    public static class Creator implements HolderCreator {
        @Override public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.tour_bonbon_deal_layout, parent, false);
            return new TourBonBonDealHolder(itemView);
        }
    }
}
