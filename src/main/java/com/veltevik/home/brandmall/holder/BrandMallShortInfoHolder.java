/*
 * Binds one brand entry in the all-brands list: a circular logo, the brand names, an optional
 * vendor line and a "new" badge. The languageType field decides whether the Korean or the English
 * name is the main title, and the content description uses the same choice. A tap on the container
 * opens that brand's detail screen by its brand mall id.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.brandmall.activity.BrandMallDetailActivity;
import com.veltevik.home.brandmall.data.BrandMallAllBrandsData;
import com.veltevik.view.AsyncImageView;

public class BrandMallShortInfoHolder extends ItemViewHolder {

    public Context context;

    public View containerView;
    public AsyncImageView imageView;
    public TextView titleView;
    public TextView vendorView;
    public TextView subtitleView;
    public View newBadge;

    /**
     * Language codes are matched with equalsIgnoreCase, so "e" also selects the English title.
     */
    public static final String TYPE_LANG_KO = "K";
    public static final String TYPE_LANG_EN = "E";

    public BrandMallShortInfoHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        containerView = itemView.findViewById(R.id.container);
        imageView = (AsyncImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        vendorView = (TextView) itemView.findViewById(R.id.vendor);
        subtitleView = (TextView) itemView.findViewById(R.id.title_sub);
        newBadge = itemView.findViewById(R.id.ic_new);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.brand_mall_short_info, parent, false);
            return new BrandMallShortInfoHolder(view);
        }
    }

    @Override
    public void setData(Item item) {
        BrandMallAllBrandsData.IndexedBrandInfo data = (BrandMallAllBrandsData.IndexedBrandInfo) item.data;

        // The logo is cropped to a circle, shows a loading placeholder until it arrives, and is
        // set without a fade-in.
        Glide.with(imageView).load(data.imageUrl)
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.loading_img_v43)
                        .dontAnimate())
                .into(imageView);

        // The Korean name is the default title; the swap below applies only when languageType is
        // "E".
        titleView.setText(data.koreanName);
        subtitleView.setText(data.englishName);

        if (TYPE_LANG_EN.equalsIgnoreCase(data.languageType)) {
            titleView.setText(data.englishName);
            subtitleView.setText(data.koreanName);
        }

        // An empty or null vendor hides the vendor line completely (GONE), so it takes no space.
        if (!TextUtils.isEmpty(data.vendor)) {
            vendorView.setVisibility(View.VISIBLE);
            vendorView.setText(data.vendor);
        } else {
            vendorView.setVisibility(View.GONE);
        }

        newBadge.setVisibility(data.isNewBrand ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so a recycled view always opens the brand it
        // currently shows.
        containerView.setOnClickListener((v) -> {
            openBrandDetail(data, v);
        });

        setBrandDescription(containerView, data);
    }

    private void openBrandDetail(BrandMallAllBrandsData.IndexedBrandInfo info, View v) {
        // Only the brand mall id is passed to the detail screen; the other arguments are null.
        BrandMallDetailActivity.mover(
                context, null, info.brandMallId, null, null).move();
    }

    public final void setBrandDescription(View view, BrandMallAllBrandsData.IndexedBrandInfo info) {
        // Picks the name the same way setData picks the title, then appends the "show detail" text
        // as the spoken label.
        String brandName = (TYPE_LANG_EN.equalsIgnoreCase(info.languageType)) ? info.englishName : info.koreanName;
        String contentDescription = brandName + context.getString(R.string.show_detail);

        view.setContentDescription(contentDescription);
    }

}
